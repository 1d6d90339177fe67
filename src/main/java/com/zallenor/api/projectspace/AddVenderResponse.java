/*
 * Holds the integer status answered to an add-vender request; AddVenderResponseStaxUtil carries it
 * over XML as addvender/status.
 */
package com.zallenor.api.projectspace;

/**
 * Purpose: 供應商資料：新增供應商<br>
 * Description: 供應商資料：新增供應商<br>
 */
public class AddVenderResponse
{
	/**
	 * Defaults to 0, the same value the reader returns when no status arrives.
	 */
	private int f_status = 0;

	public AddVenderResponse()
	{
	}

	public AddVenderResponse(int a_status)
	{
		f_status = a_status;
	}

	public AddVenderResponse(AddVenderResponse that)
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
		StringBuilder sb = new StringBuilder("AddVenderResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}

}
