/*
 * Holds the single int status of an alter-email response, which is 0 until it is set; the copy
 * constructor and toString cover that one field.
 */
package com.zallenor.api.serviceportal;

public class AlterEmailResponse
{
	private int f_status = 0;
	
	public AlterEmailResponse()
	{
	}
	
	public AlterEmailResponse(int a_status)
	{	
		this.f_status = a_status;
	}
	
	public int getStatus()
	{
		return this.f_status;
	}

	public void setStatus(int a_status)
	{
		this.f_status = a_status;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("AlterEmailResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}

	public AlterEmailResponse(AlterEmailResponse that)
	{
		this.f_status = that.f_status;
	}
	
}
