/*
 * Mutable holder for the result of a ticket authentication: a numeric status, a group name, a user
 * id and an auto activation flag. TicketAuthenticationResponseStaxUtil reads it from and writes it
 * to XML field by field.
 */
package com.zallenor.api.authenticationbroker;

public class TicketAuthenticationResponse
{
	/**
	 * These defaults (0, null, null, false) match what the reader returns for any element absent
	 * from the XML.
	 */
	private int f_status = 0;
	private String f_groupname = null;
	private String f_userid = null;
	private boolean f_isautoactivation = false;

	public TicketAuthenticationResponse()
	{
	}
	public TicketAuthenticationResponse(int a_status, String a_groupname, String a_userid, boolean a_isautoactivation)
	{
		f_status = a_status;
		f_groupname = a_groupname;
		f_userid = a_userid;
		f_isautoactivation = a_isautoactivation;
	}
	/**
	 * Copies each field from the other instance; the strings are shared, which cannot leak changes
	 * because String is immutable.
	 */
	public TicketAuthenticationResponse(TicketAuthenticationResponse that)
	{
		f_status = that.f_status;
		f_groupname = that.f_groupname;
		f_userid = that.f_userid;
		f_isautoactivation = that.f_isautoactivation;
	}

	public int getStatus()
	{
		return f_status;
	}
	public String getGroupname()
	{
		return f_groupname;
	}
	public String getUserid()
	{
		return f_userid;
	}
	public boolean getIsautoactivation()
	{
		return f_isautoactivation;
	}

	public void setStatus(int a_status)
	{
		f_status = a_status;
	}
	public void setGroupname(String a_groupname)
	{
		f_groupname = a_groupname;
	}
	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}
	public void setIsautoactivation(boolean a_isautoactivation)
	{
		f_isautoactivation = a_isautoactivation;
	}

	/**
	 * Prints all four fields; a null group name or user id appears as the text null.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("TicketAuthenticationResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" groupname:").append(f_groupname);
		sb.append(" userid:").append(f_userid);
		sb.append(" isautoactivation:").append(f_isautoactivation);
		return sb.toString();
	}
}
