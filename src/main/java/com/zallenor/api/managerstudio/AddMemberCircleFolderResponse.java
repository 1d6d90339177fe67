/*
 * Carries one integer status, 0 by default and settable by constructor or setter; the copy
 * constructor takes it from another instance, and toString prints it after a class label, for
 * example "AddMemberCircleFolderResponse=> status:0".
 */
package com.zallenor.api.managerstudio;

public class AddMemberCircleFolderResponse {

	private int f_status = 0;

	public AddMemberCircleFolderResponse() {
	}

	public AddMemberCircleFolderResponse(final int a_status) {
		super();
		this.f_status = a_status;
	}

	public AddMemberCircleFolderResponse(final AddMemberCircleFolderResponse that) {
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
		final StringBuilder sb = new StringBuilder("AddMemberCircleFolderResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}
}
