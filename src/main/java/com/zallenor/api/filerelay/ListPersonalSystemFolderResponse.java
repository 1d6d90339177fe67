/*
 * Holds the result of a personal system folder listing: an integer status and a list of
 * SystemFolder entries, filled by the response reader or set directly.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class ListPersonalSystemFolderResponse
{
	private int f_status = 0;
	/**
	 * Null after the no-argument constructor, and the copy constructor shares this same list
	 * reference with the source, so edits to either list show in both.
	 */
	private ArrayList<SystemFolder> f_systemfolder = null;

	public ListPersonalSystemFolderResponse()
	{
	}

	public ListPersonalSystemFolderResponse(int a_status, ArrayList<SystemFolder> a_systemfolder )
	{
		this.f_status = a_status;
		this.f_systemfolder = a_systemfolder;
	}

	public ListPersonalSystemFolderResponse(ListPersonalSystemFolderResponse that)
	{
		this.f_status = that.f_status;
		this.f_systemfolder = that.f_systemfolder;
	}

	public int getStatus()
	{
		return this.f_status;
	}

	public ArrayList<SystemFolder> getSystemfolder()
	{
		return this.f_systemfolder;
	}

	public void setStatus(int a_status)
	{
		this.f_status = a_status;
	}

	public void setSystemfolder(ArrayList<SystemFolder> a_systemfolder)
	{
		this.f_systemfolder = a_systemfolder;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("ListPersonalSystemFolderResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" systemfolder:").append(f_systemfolder);
		return sb.toString();
	}

}
