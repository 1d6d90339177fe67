/*
 * Holds the four string fields of an alter-email request: userid, oldemail, email and language.
 * Each field is null until it is set.
 */
package com.zallenor.api.serviceportal;

public class AlterEmailRequest
{
	private String f_userid = null;
	private String f_oldemail = null;
	private String f_email = null;
	private String f_language = null;
	
	public AlterEmailRequest()
	{
	}
	
	public AlterEmailRequest(String a_userid, String a_oldemail, String a_email, String a_language)
	{	
		this.f_userid = a_userid;
		this.f_oldemail = a_oldemail;
		this.f_email = a_email;
		this.f_language = a_language;
	}
	
	public String getUserid()
	{
		return this.f_userid;
	}

	public String getOldemail()
	{
		return this.f_oldemail;
	}

	public String getEmail()
	{
		return this.f_email;
	}

	public String getLanguage()
	{
		return this.f_language;
	}

	public void setUserid(String a_userid)
	{
		this.f_userid = a_userid;
	}

	public void setOldemail(String a_oldemail)
	{
		this.f_oldemail = a_oldemail;
	}

	public void setEmail(String a_email)
	{
		this.f_email = a_email;
	}

	public void setLanguage(String a_language)
	{
		this.f_language = a_language;
	}

	/**
	 * Null fields print as the word null, so a fresh object prints AlterEmailRequest=> userid:null
	 * oldemail:null email:null language:null.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("AlterEmailRequest=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" oldemail:").append(this.f_oldemail);
		sb.append(" email:").append(this.f_email);
		sb.append(" language:").append(this.f_language);
		return sb.toString();
	}

	/**
	 * Copies each field reference. The copy shares the same immutable String instances, so a later
	 * setter call on either object does not change the other.
	 */
	public AlterEmailRequest(AlterEmailRequest that)
	{
		this.f_userid = that.f_userid;
		this.f_oldemail = that.f_oldemail;
		this.f_email = that.f_email;
		this.f_language = that.f_language;
	}
	
}
