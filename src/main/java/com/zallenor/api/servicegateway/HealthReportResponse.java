/*
 * Holds a health report reply with a single int status, 0 unless set through the constructor or
 * setter; the copy constructor copies that value, and toString prints it after a fixed prefix.
 */
package com.zallenor.api.servicegateway;

/**
 * 
 *
 * <code>
 *   &lt;checklist&gt;
 *  </br>&lt;status&gt;aaa&lt;/status&gt;
 *  </br>&lt;/checklist&gt;
 * </code>
 */
public class HealthReportResponse
{
	private int f_status = 0;
	
	public HealthReportResponse()
	{
	}

	public HealthReportResponse(int a_status)
	{
		f_status = a_status;
	}
	public HealthReportResponse(HealthReportResponse that)
	{
		f_status = that.f_status;
	}

	public int getStatus()
	{
		return f_status;
	}

	public void setStatus(int a_status)
	{
		f_status = a_status;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("HealthReportResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
