/*
 * Plain value holder for a shared-entries children query: a token, a user id and an ffid, with
 * getters, setters, a copy constructor and a toString for logging.
 */
package com.zallenor.api.filerelay;

public class GetChildrenSharedentriesRequest {
	public GetChildrenSharedentriesRequest() {
	}

	public GetChildrenSharedentriesRequest(String a_token, String a_userid,
			Long a_ffid) {
		f_token = a_token;
		f_userid = a_userid;
		f_ffid = a_ffid;
	}

	public GetChildrenSharedentriesRequest(GetChildrenSharedentriesRequest that) {
		f_token = that.f_token;
		f_userid = that.f_userid;
		f_ffid = that.f_ffid;
	}

	// Accessors
	public String getToken() {
		return f_token;
	}

	public String getUserid() {
		return f_userid;
	}

	public Long getFfid() {
		return f_ffid;
	}

	public void setToken(String a_token) {
		f_token = a_token;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setFfid(Long a_ffid) {
		f_ffid = a_ffid;
	}

	// private data
	private String f_token = null;
	private String f_userid = null;
	/**
	 * A boxed Long lets an unset ffid stay null, so the XML writers can leave the element out
	 * instead of sending 0.
	 */
	private Long f_ffid = null;
	
	public String toString() {
		StringBuilder sb = new StringBuilder("GetChildrenSharedentriesRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" userid:").append(f_userid);
		sb.append(" ffid:").append(f_ffid);
		return sb.toString();
	}
}
