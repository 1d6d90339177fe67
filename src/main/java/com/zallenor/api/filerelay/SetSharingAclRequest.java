/*
 * Another ACL request holder, with the same token, scrip and userid credentials, but with folder
 * as a string and contacts as a typed LinkedList of strings. loadToken fills the credentials from
 * a service-gateway Token. Fields carry an f_ prefix and parameters an a_ prefix.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.LinkedList;

public class SetSharingAclRequest
{
	private String f_token = null;
	/**
	 * Holds "system.new" until a constructor, setScrip or loadToken replaces it. The full
	 * constructor assigns its argument even when that argument is null.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_folder = null;
	private LinkedList<String> f_contact = null;

	public SetSharingAclRequest()
	{}

	public SetSharingAclRequest(String a_token, String a_scrip, String a_userid, String a_folder, LinkedList<String> a_contact)
	{
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_folder = a_folder;
		f_contact = a_contact;
	}

	/**
	 * The copy shares the same contact list instance with the source, so changes to either list
	 * show in both.
	 */
	public SetSharingAclRequest(SetSharingAclRequest that)
	{
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
		f_folder = that.f_folder;
		f_contact = that.f_contact;
	}

	public String getToken()
	{
		return f_token;
	}
	public String getScrip()
	{
		return f_scrip;
	}
	public String getUserid()
	{
		return f_userid;
	}
	public String getFolder()
	{
		return f_folder;
	}
	public LinkedList<String> getContact()
	{
		return f_contact;
	}

	public void setToken(String a_token)
	{
		f_token = a_token;
	}
	public void setScrip(String a_scrip)
	{
		f_scrip = a_scrip;
	}
	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}
	public void setFolder(String a_folder)
	{
		f_folder = a_folder;
	}
	public void setContact(LinkedList<String> a_contact)
	{
		f_contact = a_contact;
	}

	public void loadToken(Token sgtoken)
	{
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}

	/**
	 * This still overrides Object.toString even without the annotation. The contact list prints
	 * through LinkedList's own toString, for example [a, b].
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SetSharingAclRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" folder:").append(f_folder);
		sb.append(" contact:").append(f_contact);
		return sb.toString();
	}
}
