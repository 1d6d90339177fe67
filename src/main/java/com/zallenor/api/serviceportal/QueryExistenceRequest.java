/*
 * Carries a user id and a domain for an existence query. Either may be null, and
 * QueryExistenceRequestStaxUtil leaves null ones out when writing XML.
 */
package com.zallenor.api.serviceportal;

public class QueryExistenceRequest {
	private String f_userid=null;
	private String f_domain=null;
	
	public QueryExistenceRequest() {}
	
	public QueryExistenceRequest(String a_userid, String a_domain) {
		this.f_userid = a_userid;
		this.f_domain = a_domain;
	}
	
	/**
	 * Copies both fields from that; a null argument throws NullPointerException.
	 */
	public QueryExistenceRequest(QueryExistenceRequest that) {
		this.f_userid = that.f_userid;
		this.f_domain = that.f_domain;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getDomain() {
		return f_domain;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setDomain(String a_domain) {
		this.f_domain = a_domain;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("QueryExistenceRequest=>");
		// Null values print as the text null.
		sb.append(" userid:").append(f_userid);
		sb.append(" domain:").append(f_domain);
		return sb.toString();
	}
}
