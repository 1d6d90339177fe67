/*
 * Holds the integer status returned for a request that adds a member to a share list;
 * AddShareMemberResponseStaxUtil carries it as XML.
 */
package com.zallenor.api.projectspace;

/**
 * Purpose: 計畫重點：將會員加入共享名單 <br>
 * Description: 計畫重點：將會員加入共享名單 <br>
 */
public class AddShareMemberResponse
{
	/**
	 * Defaults to 0, which is also what the XML reader returns when no status element arrives.
	 */
	private int f_status = 0;

	public AddShareMemberResponse()
	{
	}

	public AddShareMemberResponse(int a_status)
	{
		f_status = a_status;
	}

	public AddShareMemberResponse(AddShareMemberResponse that)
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

	public String toString()
	{
		StringBuilder sb = new StringBuilder("AddShareMemberResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}

}
