/*
 * Holds the integer status answered to a delete-agent request, with 0 as the value before any is
 * set.
 */
package com.zallenor.api.projectspace;

/**
 * Purpose: 計畫重點：移除合作夥伴<br>
 * Description: 計畫重點：移除合作夥伴<br>
 */
public class DeleteAgentResponse
{
	private int f_status = 0;

	public DeleteAgentResponse()
	{
	}

	public DeleteAgentResponse(int a_status)
	{
		f_status = a_status;
	}

	public DeleteAgentResponse(DeleteAgentResponse that)
	{
		// status is a primitive, so the copy shares no state with the original.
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

	public String toString()
	{
		StringBuilder sb = new StringBuilder("DeleteAgentResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}

}
