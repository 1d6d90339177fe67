/*
 * Carries the token, user id and folder ids of a request asking whether folders have children, as
 * three nullable strings set through the constructors or setters. The copy constructor copies all
 * three references, and toString prints each field with its label, showing null for unset ones.
 */
package com.zallenor.api.filerelay;

/**
 * Request Object - IsChildrenExistRequest.java
 */
public class IsChildrenExistRequest {
	private String f_token = null;
	private String f_userid = null;
	/**
	 * The folder ids are kept as one string; nothing here splits or checks it.
	 */
	private String f_folderids = null;
	public IsChildrenExistRequest() {
	}

	public IsChildrenExistRequest ( String a_token , String a_userid , String a_folderids) {
		f_token = a_token;
		f_userid = a_userid;
		f_folderids = a_folderids;
	}


	public IsChildrenExistRequest (IsChildrenExistRequest that) {
		f_token = that.f_token;
		f_userid = that.f_userid;
		f_folderids = that.f_folderids;
	}

	public String getToken() {
		return f_token;
	}
	public String getUserid() {
		return f_userid;
	}
	public String getFolderids() {
		return f_folderids;
	}


	public void setToken(String a_token) {
		f_token = a_token;
	}
	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}
	public void setFolderids(String a_folderids) {
		f_folderids = a_folderids;
	}


	//======================================
	// toString
	//======================================
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("IsChildrenExistRequest=>");
		sb.append(" token:")	.append(f_token);
		sb.append(" userid:")	.append(f_userid);
		sb.append(" folderids:").append(f_folderids);
		return sb.toString();
	}
}
