/*
 * Mutable record of one team member: a commercial id, an administrator flag held as a number, a
 * nickname and an avatar URL. Every field is a boxed or reference type that defaults to null, so
 * an unset field can be told apart from a 0 value. TeamInfoStaxUtil relies on this by writing only
 * the non-null fields.
 */
package com.zallenor.api.servicegateway;

public class TeamInfo 
{
	/**
	 * Boxed Long and Integer are used so that null can mean absent. Callers that unbox these
	 * values must check for null first or risk a NullPointerException.
	 */
	private Long f_commercialid = null;
	private Integer f_isadministrator = null;
	private String f_nickname = null;
	private String f_avatarurl = null;

	public TeamInfo() 
	{
	}

	public TeamInfo(Long a_commercialid, Integer a_isadministrator, String a_nickname, String a_avatarurl) 
	{
		this.f_commercialid = a_commercialid;
		this.f_isadministrator = a_isadministrator;
		this.f_nickname = a_nickname;
		this.f_avatarurl = a_avatarurl;
	}

	/**
	 * Copies references only. The boxed numbers and strings are immutable, so the copy and the
	 * original stay independent.
	 */
	public TeamInfo(TeamInfo that) 
	{
		this.f_commercialid = that.f_commercialid;
		this.f_isadministrator = that.f_isadministrator;
		this.f_nickname = that.f_nickname;
		this.f_avatarurl = that.f_avatarurl;
	}

	public Long getCommercialid()
	{
		return f_commercialid;
	}

	public Integer getIsadministrator()
	{
		return f_isadministrator;
	}

	public String getNickname()
	{
		return f_nickname;
	}

	public String getAvatarurl()
	{
		return f_avatarurl;
	}

	public void setCommercialid(Long a_commercialid)
	{
		this.f_commercialid = a_commercialid;
	}

	public void setIsadministrator(Integer a_isadministrator)
	{
		this.f_isadministrator = a_isadministrator;
	}

	public void setNickname(String a_nickname)
	{
		this.f_nickname = a_nickname;
	}

	public void setAvatarurl(String a_avatarurl)
	{
		this.f_avatarurl = a_avatarurl;
	}

	/**
	 * For example, a member with only nickname "x" set gives "TeamInfo=> commercialid:null
	 * isadministrator:null nickname:x avatarurl:null".
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("TeamInfo=>");
		sb.append(" commercialid:").append(f_commercialid);
		sb.append(" isadministrator:").append(f_isadministrator);
		sb.append(" nickname:").append(f_nickname);
		sb.append(" avatarurl:").append(f_avatarurl);
		return sb.toString();
	}
}
