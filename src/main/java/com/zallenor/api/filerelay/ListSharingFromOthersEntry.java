/*
 * Carries one entry that another user has shared: the sharer's user id, an entry id, folder and
 * password-access flags, and the entry's raw name.
 */
package com.zallenor.api.filerelay;

public class ListSharingFromOthersEntry
{
	private String f_userid = null;
	/**
	 * Boxed so an absent id can stay null, which lets the writers skip the entryid element, while
	 * the two flags are primitives that default to false.
	 */
	private Long f_entryid = null;
	private boolean f_isfolder = false;
	private boolean f_ispasswordaccess = false;
	private String f_rawentryname = null;

	public ListSharingFromOthersEntry()
	{
	}

	public ListSharingFromOthersEntry(String a_userid, Long a_entryid, boolean a_isfolder, boolean a_ispasswordaccess, String a_rawentryname )
	{
		this.f_userid = a_userid;
		this.f_entryid = a_entryid;
		this.f_isfolder = a_isfolder;
		this.f_ispasswordaccess = a_ispasswordaccess;
		this.f_rawentryname = a_rawentryname;
	}

	/**
	 * Copies every field; the String and Long values are immutable, so sharing them is enough.
	 */
	public ListSharingFromOthersEntry(ListSharingFromOthersEntry that)
	{
		this.f_userid = that.f_userid;
		this.f_entryid = that.f_entryid;
		this.f_isfolder = that.f_isfolder;
		this.f_ispasswordaccess = that.f_ispasswordaccess;
		this.f_rawentryname = that.f_rawentryname;
	}

	public String getUserid()
	{
		return this.f_userid;
	}

	public Long getEntryid()
	{
		return this.f_entryid;
	}

	public boolean getIsfolder()
	{
		return this.f_isfolder;
	}

	public boolean getIspasswordaccess()
	{
		return this.f_ispasswordaccess;
	}

	public String getRawentryname()
	{
		return this.f_rawentryname;
	}

	public void setUserid(String a_userid)
	{
		this.f_userid = a_userid;
	}

	public void setEntryid(Long a_entryid)
	{
		this.f_entryid = a_entryid;
	}

	public void setIsfolder(boolean a_isfolder)
	{
		this.f_isfolder = a_isfolder;
	}

	public void setIspasswordaccess(boolean a_ispasswordaccess)
	{
		this.f_ispasswordaccess = a_ispasswordaccess;
	}

	public void setRawentryname(String a_rawentryname)
	{
		this.f_rawentryname = a_rawentryname;
	}

	/**
	 * Null fields print as the word null.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("ListSharingFromOthersEntry=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" entryid:").append(f_entryid);
		sb.append(" isfolder:").append(f_isfolder);
		sb.append(" ispasswordaccess:").append(f_ispasswordaccess);
		sb.append(" rawentryname:").append(f_rawentryname);
		return sb.toString();
	}

}
