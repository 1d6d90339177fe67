package com.zallenor.api.serviceportal;

/**
 * Request model for changing a user id; null strings are not serialized.
 */
public class AlterUserIdRequest {
	private String f_userid = null;
	private String f_newuserid = null;
	private String f_domain = null;
	/**
	 * Defaults to 0, matching the reader's default when the element is absent.
	 */
	private int f_ismailalsoupdated = 0;

	/**
	Constructor
	*/
	public AlterUserIdRequest() { }

	/**
	Constructor
	@param a_userid userid
	@param a_newuserid new userid
	@param a_domain domain
	@param a_ismailalsoupdated ismailalsoupdated
	*/
	public AlterUserIdRequest(String a_userid, String a_newuserid, String a_domain, int a_ismailalsoupdated) {
		this.f_userid = a_userid;
		this.f_newuserid = a_newuserid;
		this.f_domain = a_domain;
		this.f_ismailalsoupdated = a_ismailalsoupdated;
	}

	/**
	Copy Constructor
	@param that the original object
	*/
	public AlterUserIdRequest(AlterUserIdRequest that) {
		// Field-by-field copy; the fields are immutable strings and an int.
		this.f_userid = that.f_userid;
		this.f_newuserid = that.f_newuserid;
		this.f_domain = that.f_domain;
		this.f_ismailalsoupdated = that.f_ismailalsoupdated;
	}

	/**
	Getter for userid
	@returns the value of userid
	*/
	public String getUserid() {
		return f_userid;
	}

	/**
	Getter for newuserid
	@returns the value of newuserid
	*/
	public String getNewuserid() {
		return f_newuserid;
	}

	/**
	Getter for domain
	@returns the value of domain
	*/
	public String getDomain() {
		return f_domain;
	}

	/**
	Getter for ismailalsoupdated
	@returns the value of ismailalsoupdated
	*/
	public int getIsmailalsoupdated() {
		return f_ismailalsoupdated;
	}

	/**
	Setter for userid
	@param a_userid new value
	*/
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	/**
	Setter for newuserid
	@param a_newuserid new value
	*/
	public void setNewuserid(String a_newuserid) {
		this.f_newuserid = a_newuserid;
	}

	/**
	Setter for domain
	@param a_domain new value
	*/
	public void setDomain(String a_domain) {
		this.f_domain = a_domain;
	}

	/**
	Setter for ismailalsoupdated
	@param a_ismailalsoupdated new value
	*/
	public void setIsmailalsoupdated(int a_ismailalsoupdated) {
		this.f_ismailalsoupdated = a_ismailalsoupdated;
	}

	/**
	 * Null fields print as "null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("AlterUserIdRequest=>")
			.append(" userid:").append(this.f_userid)
			.append(" newuserid:").append(this.f_newuserid)
			.append(" domain:").append(this.f_domain)
			.append(" ismailalsoupdated:").append(this.f_ismailalsoupdated);
		return sb.toString();
	}
}
