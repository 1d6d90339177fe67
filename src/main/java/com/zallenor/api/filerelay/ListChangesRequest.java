/*
 * Carries the inputs of a listchanges call: a token, a user id, separate change-time thresholds
 * for folders and for files, and a maximum count. Values go in through the constructor or setters
 * and come out only through getters and toString; nothing here checks or converts them.
 */
package com.zallenor.api.filerelay;

/**
 * Request of listchanges: the folders and files of the user changed after the given times, at most maxcount of them.
 */
public class ListChangesRequest
{
	private String f_token = null;
	private String f_userid = null;
	/**
	 * Folders and files each have their own Long threshold, so they can be asked for from
	 * different points, and either may be left null.
	 */
	private Long f_folderlastchangedmillis = null;
	private Long f_filelastchangedmillis = null;
	/**
	 * A primitive int, so an unset maximum count is 0 rather than null, unlike the two Long
	 * thresholds.
	 */
	private int f_maxcount = 0;

	public ListChangesRequest()
	{
	}

	public ListChangesRequest(String a_token, String a_userid, Long a_folderlastchangedmillis, Long a_filelastchangedmillis, int a_maxcount)
	{
		this.f_token = a_token;
		this.f_userid = a_userid;
		this.f_folderlastchangedmillis = a_folderlastchangedmillis;
		this.f_filelastchangedmillis = a_filelastchangedmillis;
		this.f_maxcount = a_maxcount;
	}

	/**
	 * Copies all five values; String and Long cannot change in place, so later setter calls on
	 * either object do not affect the other.
	 */
	public ListChangesRequest(ListChangesRequest that)
	{
		this.f_token = that.f_token;
		this.f_userid = that.f_userid;
		this.f_folderlastchangedmillis = that.f_folderlastchangedmillis;
		this.f_filelastchangedmillis = that.f_filelastchangedmillis;
		this.f_maxcount = that.f_maxcount;
	}

	public String getToken()
	{
		return this.f_token;
	}

	public String getUserid()
	{
		return this.f_userid;
	}

	public Long getFolderlastchangedmillis()
	{
		return this.f_folderlastchangedmillis;
	}

	public Long getFilelastchangedmillis()
	{
		return this.f_filelastchangedmillis;
	}

	public int getMaxcount()
	{
		return this.f_maxcount;
	}

	public void setToken(String a_token)
	{
		this.f_token = a_token;
	}

	public void setUserid(String a_userid)
	{
		this.f_userid = a_userid;
	}

	public void setFolderlastchangedmillis(Long a_folderlastchangedmillis)
	{
		this.f_folderlastchangedmillis = a_folderlastchangedmillis;
	}

	public void setFilelastchangedmillis(Long a_filelastchangedmillis)
	{
		this.f_filelastchangedmillis = a_filelastchangedmillis;
	}

	public void setMaxcount(int a_maxcount)
	{
		this.f_maxcount = a_maxcount;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("ListChangesRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" userid:").append(f_userid);
		sb.append(" folderlastchangedmillis:").append(f_folderlastchangedmillis);
		sb.append(" filelastchangedmillis:").append(f_filelastchangedmillis);
		sb.append(" maxcount:").append(f_maxcount);
		return sb.toString();
	}
}
