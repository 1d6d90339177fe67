/*
 * Holds the inputs of a request to list entries that others have shared: a token, a user id and a
 * client set string, each null until set.
 */
package com.zallenor.api.filerelay;

public class ListSharingFromOthersRequest
{
	private String f_token = null;
	private String f_userid = null;
	private String f_clientset = null;

	public ListSharingFromOthersRequest()
	{
	}

	public ListSharingFromOthersRequest(String a_token, String a_userid, String a_clientset )
	{
		this.f_token = a_token;
		this.f_userid = a_userid;
		this.f_clientset = a_clientset;
	}

	/**
	 * Copies the three references from the given request, so passing null throws
	 * NullPointerException when its fields are read.
	 */
	public ListSharingFromOthersRequest(ListSharingFromOthersRequest that)
	{
		this.f_token = that.f_token;
		this.f_userid = that.f_userid;
		this.f_clientset = that.f_clientset;
	}

	public String getToken()
	{
		return this.f_token;
	}

	public String getUserid()
	{
		return this.f_userid;
	}

	public String getClientset()
	{
		return this.f_clientset;
	}

	public void setToken(String a_token)
	{
		this.f_token = a_token;
	}

	public void setUserid(String a_userid)
	{
		this.f_userid = a_userid;
	}

	public void setClientset(String a_clientset)
	{
		this.f_clientset = a_clientset;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("ListSharingFromOthersRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" userid:").append(f_userid);
		sb.append(" clientset:").append(f_clientset);
		return sb.toString();
	}

}
