/*
 * Plain holder for a sharing-to-others reply: an int status and a list of ListSharingToOthersEntry
 * items, with a toString for logging.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class ListSharingToOthersResponse {

	private int f_status = 0;
	/**
	 * Null until set, so callers must check it before iterating.
	 */
	private ArrayList<ListSharingToOthersEntry> f_entrys = null;
	
	public ListSharingToOthersResponse() {
		super();
	}

	public ListSharingToOthersResponse(int a_status, ArrayList<ListSharingToOthersEntry> a_entrys) {
		super();
		f_status = a_status;
		f_entrys = a_entrys;
	}

	/**
	 * The copy refers to the same list as the original, so changes to the list through either
	 * object are seen by both.
	 */
	public ListSharingToOthersResponse(ListSharingToOthersResponse that) {
		super();
		f_status = that.f_status;
		f_entrys = that.f_entrys;
	}

	public int getStatus() {
		return f_status;
	}
	
	public ArrayList<ListSharingToOthersEntry> getEntrys() {
		return f_entrys;
	}
	
	public void setStatus(int a_status) {
		f_status = a_status;
	}
	
	public void setEntrys(ArrayList<ListSharingToOthersEntry> a_entrys) {
		f_entrys = a_entrys;
	}
	
	public String toString() {
		StringBuilder sb =  new StringBuilder("ListSharingToOthersResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" entrys:").append(f_entrys);
		return sb.toString();
	}

}
