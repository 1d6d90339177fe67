/*
 * Carries the two values of a deletesharecode reply, an int status and a text, as a mutable bean
 * with a copy constructor and a toString for logs.
 */
package com.zallenor.api.filerelay;

/**
 * Reply of deletesharecode: the status and the scrip given back.
 */
public class DeleteSharecodeResponse
{
	private int f_status = 0;
	private String f_scrip = null;

	public DeleteSharecodeResponse()
	{
	}

	public DeleteSharecodeResponse(int a_status, String a_scrip)
	{
		this.f_status = a_status;
		this.f_scrip = a_scrip;
	}

	public DeleteSharecodeResponse(DeleteSharecodeResponse that)
	{
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
	}

	public int getStatus()
	{
		return this.f_status;
	}

	public String getScrip()
	{
		return this.f_scrip;
	}

	public void setStatus(int a_status)
	{
		this.f_status = a_status;
	}

	public void setScrip(String a_scrip)
	{
		this.f_scrip = a_scrip;
	}

	@Override
	public String toString()
	{
		// Gives, for example, "DeleteSharecodeResponse=> status:0 scrip:null" for a bean made by
		// the empty constructor.
		StringBuilder sb = new StringBuilder("DeleteSharecodeResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		return sb.toString();
	}
}
