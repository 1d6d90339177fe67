/*
 * Plain holder for the reply to a shared-entries request: a status code, the bound of the last
 * entry and the list of entries, read and written by GetSharedEntriesResponseStaxUtil.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class GetSharedEntriesResponse{
	private int f_status = 0;
	private String f_lastentrybound = (String)null;
	private ArrayList<Entry> f_entry = (ArrayList<Entry>)null;
	public GetSharedEntriesResponse(){}
	public GetSharedEntriesResponse(int f_status, String f_lastentrybound, ArrayList<Entry> f_entry){
		this.f_status = f_status;
		this.f_lastentrybound = f_lastentrybound;
		this.f_entry = f_entry;
	}
	/**
	 * Shallow copy: both objects share the same entry list, so a change made through one list is
	 * seen through the other.
	 */
	public GetSharedEntriesResponse(GetSharedEntriesResponse that){
		this.f_status = that.f_status;
		this.f_lastentrybound = that.f_lastentrybound;
		this.f_entry = that.f_entry;
	}
	public int getStatus(){
		return f_status;
	}
	public String getLastentrybound(){
		return f_lastentrybound;
	}
	public ArrayList<Entry> getEntry(){
		return f_entry;
	}
	public void setStatus(int f_status){
		this.f_status = f_status;
	}
	public void setLastentrybound(String f_lastentrybound){
		this.f_lastentrybound = f_lastentrybound;
	}
	public void setEntry(ArrayList<Entry> f_entry){
		this.f_entry = f_entry;
	}
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("GetSharedEntriesResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" lastentrybound:").append(this.f_lastentrybound);
		// Appends the list through ArrayList.toString, or the text null when no list is set.
		sb.append(" entry:").append(this.f_entry);
		return sb.toString();
	}
}
