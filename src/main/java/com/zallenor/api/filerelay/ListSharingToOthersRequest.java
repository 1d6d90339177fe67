/*
 * Plain holder for a sharing-to-others request's three string fields: token, userid and clientset,
 * with getters, setters, a copy constructor and a toString for logging.
 */
package com.zallenor.api.filerelay;

public class ListSharingToOthersRequest {

	/**
	 * All three fields start null. The XML writers drop null fields, so a default-built request
	 * serializes to an empty root element.
	 */
	private String f_token = null;
	private String f_userid = null;
	private String f_clientset = null;
	
	public ListSharingToOthersRequest() {
		super();
	}

	public ListSharingToOthersRequest(String a_token, String a_userid, String a_clientset) {
		super();
		f_token = a_token;
		f_userid = a_userid;
		f_clientset = a_clientset;
	}

	/**
	 * Field-by-field copy; the strings are immutable, so the copy is independent of the original.
	 */
	public ListSharingToOthersRequest(ListSharingToOthersRequest that) {
		super();
		f_token = that.f_token;
		f_userid = that.f_userid;
		f_clientset = that.f_clientset;
	}

	public String getToken() {
		return f_token;
	}
	
	public String getUserid() {
		return f_userid;
	}
	
	public String getClientset() {
		return f_clientset;
	}
	
	public void setToken(String a_token) {
		f_token = a_token;
	}
	
	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}
	
	public void setClientset(String a_clientset) {
		f_clientset = a_clientset;
	}
	
	/**
	 * The token is printed in full, so this output carries whatever the token holds.
	 */
	public String toString() {
		StringBuilder sb =  new StringBuilder("ListSharingToOthersRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" userid:").append(f_userid);
		sb.append(" clientset:").append(f_clientset);
		return sb.toString();
	}

}
