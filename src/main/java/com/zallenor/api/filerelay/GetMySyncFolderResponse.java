/*
 * Result of a sync-folder lookup: an integer status, 0 by default, and a folder id that stays null
 * when no id was given.
 */
package com.zallenor.api.filerelay;

public class GetMySyncFolderResponse
{
	private int f_status = 0;
	/**
	 * Boxed so that null can stand for a missing id; unboxing it to a long when it is null throws
	 * NullPointerException.
	 */
	private Long f_id = null;

	public GetMySyncFolderResponse() { }

	public GetMySyncFolderResponse(int a_status, Long a_id)
	{
		f_status = a_status;
		f_id = a_id;
	}

	public GetMySyncFolderResponse(GetMySyncFolderResponse that)
	{
		this.f_status = that.f_status;
		this.f_id = that.f_id;
	}

	public int getStatus()
	{
		return f_status;
	}
	
	public Long getId()
	{
		return f_id;
	}

	public void setStatus(int a_status)
	{
		f_status = a_status;
	}
	
	public void setId(Long a_id)
	{
		f_id = a_id;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("GetMySyncFolderResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" id:").append(f_id);
		return sb.toString();
	}
}
