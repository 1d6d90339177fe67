/*
 * Holds the single int status of an alter-package response, 0 until set; toString prints it as
 * AlterPackageResponse=> status:N.
 */
package com.zallenor.api.serviceportal;

public class AlterPackageResponse
{
	private int f_status = 0;
	
	public AlterPackageResponse()
	{
	}
	
	public AlterPackageResponse(int a_status)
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
		sb.append("AlterPackageResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}

	public AlterPackageResponse(AlterPackageResponse that)
	{
		this.f_status = that.f_status;
	}
	
}
