/*
 * Request for a personal system folder, carrying a session token, a scrip, a user id and a raw
 * folder name. The no-argument constructor leaves scrip at "system.new" and every other field
 * null. The fields can be filled one by one through setters or, for the first three, all at once
 * from a service-gateway Token through loadToken.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetPersonalSystemFolderRequest
{
	private String f_token = null;
	/**
	 * Only the no-argument constructor keeps this default; the four-argument and copy constructors
	 * overwrite it, even with null.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_rawfoldername = null;

	public GetPersonalSystemFolderRequest() { }

	public GetPersonalSystemFolderRequest(String a_token, String a_scrip, String a_userid, String a_rawfoldername)
	{
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_rawfoldername = a_rawfoldername;
	}

	public GetPersonalSystemFolderRequest(GetPersonalSystemFolderRequest that)
	{
		this.f_token = that.f_token;
		this.f_scrip = that.f_scrip;
		this.f_userid = that.f_userid;
		this.f_rawfoldername = that.f_rawfoldername;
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
	
	public String getRawfoldername()
	{
		return f_rawfoldername;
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
	
	public void setRawfoldername(String a_rawfoldername)
	{
		f_rawfoldername = a_rawfoldername;
	}

	/**
	 * Copies the token, the scrip and the user into this request; the Token's user becomes userid.
	 * The raw folder name is left as it was. A null argument throws NullPointerException.
	 */
	public void loadToken (Token sgtoken)
	{
		setToken(sgtoken.getToken());
		// Replaces the default scrip with the one carried by the token.
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("GetPersonalSystemFolderRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" rawfoldername:").append(f_rawfoldername);
		return sb.toString();
	}
}
