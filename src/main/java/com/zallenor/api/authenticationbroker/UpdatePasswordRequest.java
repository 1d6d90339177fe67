/*
 * Mutable holder for a password change: the user id, the current password and the new password.
 * UpdatePasswordRequestStaxUtil moves it to and from XML.
 */
package com.zallenor.api.authenticationbroker;

public class UpdatePasswordRequest
{
	private String f_userid = null;
	private String f_password = null;
	private String f_newpassword = null;

	public UpdatePasswordRequest()
	{
	}
	public UpdatePasswordRequest(String a_userid, String a_password, String a_newpassword)
	{
		f_userid = a_userid;
		f_password = a_password;
		f_newpassword = a_newpassword;
	}
	/**
	 * Copies the three references; the strings are immutable, so the copy cannot be changed
	 * through the original.
	 */
	public UpdatePasswordRequest(UpdatePasswordRequest that)
	{
		f_userid = that.f_userid;
		f_password = that.f_password;
		f_newpassword = that.f_newpassword;
	}

	public String getUserid()
	{
		return f_userid;
	}
	public String getPassword()
	{
		return f_password;
	}
	public String getNewpassword()
	{
		return f_newpassword;
	}

	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}
	public void setPassword(String a_password)
	{
		f_password = a_password;
	}
	public void setNewpassword(String a_newpassword)
	{
		f_newpassword = a_newpassword;
	}

	/**
	 * Prints only the user id; neither password is included in the text.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("UpdatePasswordRequest=>");
		sb.append(" userid:").append(f_userid);
		return sb.toString();
	}
}
