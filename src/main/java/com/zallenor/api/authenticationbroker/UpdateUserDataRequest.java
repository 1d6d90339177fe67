/*
 * Mutable holder for a user data change: a user id and password, plus a new id number and a new
 * original number. Instances are built empty, from all four values, or as a field by field copy of
 * another request.
 */
package com.zallenor.api.authenticationbroker;

public class UpdateUserDataRequest
{
	private String f_userid = null;
	private String f_password = null;
	private String f_newidnumber = null;
	private String f_neworiginalnumber = null;

	public UpdateUserDataRequest()
	{
	}
	public UpdateUserDataRequest(String a_userid, String a_password, String a_newidnumber, String a_neworiginalnumber)
	{
		f_userid = a_userid;
		f_password = a_password;
		f_newidnumber = a_newidnumber;
		f_neworiginalnumber = a_neworiginalnumber;
	}
	/**
	 * Copies the four references; since String is immutable, later setter calls on either instance
	 * do not affect the other.
	 */
	public UpdateUserDataRequest(UpdateUserDataRequest that)
	{
		f_userid = that.f_userid;
		f_password = that.f_password;
		f_newidnumber = that.f_newidnumber;
		f_neworiginalnumber = that.f_neworiginalnumber;
	}

	public String getUserid()
	{
		return f_userid;
	}
	public String getPassword()
	{
		return f_password;
	}
	public String getNewidnumber()
	{
		return f_newidnumber;
	}
	public String getNeworiginalnumber()
	{
		return f_neworiginalnumber;
	}

	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}
	public void setPassword(String a_password)
	{
		f_password = a_password;
	}
	public void setNewidnumber(String a_newidnumber)
	{
		f_newidnumber = a_newidnumber;
	}
	public void setNeworiginalnumber(String a_neworiginalnumber)
	{
		f_neworiginalnumber = a_neworiginalnumber;
	}

	/**
	 * Prints the user id and the two new numbers but leaves the password out of the text; null
	 * fields print as null.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("UpdateUserDataRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" newidnumber:").append(f_newidnumber);
		sb.append(" neworiginalnumber:").append(f_neworiginalnumber);
		return sb.toString();
	}
}
