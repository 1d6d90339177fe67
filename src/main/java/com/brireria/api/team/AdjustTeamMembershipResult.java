package com.brireria.api.team;

/**
 * Result of the adjustteammembership call: only a status, 0 on success.
 */
public class AdjustTeamMembershipResult {

	/**
	 * The no-argument constructor leaves 0, the success status.
	 */
	private int status = 0;

	public AdjustTeamMembershipResult() {
	}

	public AdjustTeamMembershipResult(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "AdjustTeamMembershipResult=> status:" + status;
	}
}
