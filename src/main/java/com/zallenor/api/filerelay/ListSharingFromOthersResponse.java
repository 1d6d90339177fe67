/*
 * Plain holder for a sharing-from-others reply: an int status and a list of
 * ListSharingFromOthersEntry items, with a toString for logging.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class ListSharingFromOthersResponse {

	private int f_status = 0;
	/**
	 * Starts as null, not as an empty list, when the no-argument constructor is used. Callers
	 * should check for null before iterating.
	 */
	private ArrayList<ListSharingFromOthersEntry> f_entrys = null;
	
	public ListSharingFromOthersResponse() {
		super();
	}

	public ListSharingFromOthersResponse(int a_status, ArrayList<ListSharingFromOthersEntry> a_entrys) {
		super();
		f_status = a_status;
		f_entrys = a_entrys;
	}

	/**
	 * The copy shares the same list object with the original, so adding an entry through either
	 * one is seen by both.
	 */
	public ListSharingFromOthersResponse(ListSharingFromOthersResponse that) {
		super();
		f_status = that.f_status;
		f_entrys = that.f_entrys;
	}

	public int getStatus() {
		return f_status;
	}
	
	public ArrayList<ListSharingFromOthersEntry> getEntrys() {
		return f_entrys;
	}
	
	public void setStatus(int a_status) {
		f_status = a_status;
	}
	
	public void setEntrys(ArrayList<ListSharingFromOthersEntry> a_entrys) {
		f_entrys = a_entrys;
	}
	
	public String toString() {
		StringBuilder sb =  new StringBuilder("ListSharingFromOthersResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" entrys:").append(f_entrys);
		return sb.toString();
	}

}
