/*
 * Mutable holder for the token and user id sent with a sync-folder request. Both fields are null
 * by default. The copy constructor copies both string references.
 */
package com.zallenor.api.filerelay;

public class GetMySyncFolderRequest
{
	private String f_token = null;
	private String f_userid = null;

	public GetMySyncFolderRequest() { }

	public GetMySyncFolderRequest(String a_token, String a_userid)
	{
		f_token = a_token;
		f_userid = a_userid;
	}

	public GetMySyncFolderRequest(GetMySyncFolderRequest that)
	{
		this.f_token = that.f_token;
		this.f_userid = that.f_userid;
	}

	public String getToken()
	{
		return f_token;
	}
	
	public String getUserid()
	{
		return f_userid;
	}

	public void setToken(String a_token)
	{
		f_token = a_token;
	}
	
	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("GetMySyncFolderRequest=>");
		sb.append(" token:").append(f_token);
		// Null fields print as "null".
		sb.append(" userid:").append(f_userid);
		return sb.toString();
	}
}
