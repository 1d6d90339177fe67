/*
 * Holds one mutable user id, null until set by a constructor or setter; the copy constructor
 * copies that reference, and toString prints it after a class label.
 */
package com.zallenor.api.managerstudio;

public class AddMemberCircleFolderRequest {

	private String f_userid = null;

	public AddMemberCircleFolderRequest() {
	}

	public AddMemberCircleFolderRequest(final String a_userid) {
		super();
		this.f_userid = a_userid;
	}

	public AddMemberCircleFolderRequest(final AddMemberCircleFolderRequest that) {
		super();
		this.f_userid = that.f_userid;
	}

	public String getUserid() {
		return this.f_userid;
	}

	public void setUserid(final String a_userid) {
		this.f_userid = a_userid;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("AddMemberCircleFolderRequest=>");
		sb.append(" userid:").append(this.f_userid);
		return sb.toString();
	}
}
