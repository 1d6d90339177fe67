/*
 * Holds the result of a lost-files query: an integer status, which defaults to 0, and a list of
 * FileIds, which is null until it is set.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class GetLostFilesResponse
{
	private int f_status = 0;
	private ArrayList<FileIds> f_files = null;

	public GetLostFilesResponse() { }

	public GetLostFilesResponse(int a_status, ArrayList<FileIds> a_files)
	{
		f_status = a_status;
		f_files = a_files;
	}

	/**
	 * The copy is shallow: both objects share the same list, so adding to one list shows up in the
	 * other.
	 */
	public GetLostFilesResponse(GetLostFilesResponse that)
	{
		this.f_status = that.f_status;
		this.f_files = that.f_files;
	}

	public int getStatus()
	{
		return f_status;
	}
	
	public ArrayList<FileIds> getFiles()
	{
		return f_files;
	}

	public void setStatus(int a_status)
	{
		f_status = a_status;
	}
	
	public void setFiles(ArrayList<FileIds> a_files)
	{
		f_files = a_files;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("GetLostFilesResponse=>");
		sb.append(" status:").append(f_status);
		// A null list prints as "null"; a set list prints through ArrayList's own toString.
		sb.append(" files:").append(f_files);
		return sb.toString();
	}
}
