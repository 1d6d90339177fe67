/*
 * Carries one integer status, 0 unless set; it can be built empty, from a status, or copied from
 * another response, and toString prints the value after a class label.
 */
package com.zallenor.api.managerstudio;

public class AddGroupMemberResponse {

	private int f_status = 0;

	public AddGroupMemberResponse() {
	}

	public AddGroupMemberResponse(final int a_status) {
		super();
		this.f_status = a_status;
	}

	public AddGroupMemberResponse(final AddGroupMemberResponse that) {
		super();
		this.f_status = that.f_status;
	}

	public int getStatus() {
		return this.f_status;
	}

	public void setStatus(final int a_status) {
		this.f_status = a_status;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("AddGroupMemberResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}
}
