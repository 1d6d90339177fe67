/*
 * Holds the result of a children-exist query: an int status, 0 unless set, and a list of
 * RequestFolder entries that may be null. The copy constructor shares the list object rather than
 * copying it, so changes to the list through one instance show in the other, and toString prints
 * the list through the list's own toString.
 */
package com.zallenor.api.filerelay;

import java.util.LinkedList;

/**
 * Response Object - IsChildrenExistResponse.java
 */
public class IsChildrenExistResponse {
	private int f_status = 0;
	private LinkedList<RequestFolder> f_requestfolder = null;
	public IsChildrenExistResponse() {
	}

	public IsChildrenExistResponse ( int a_status, LinkedList<RequestFolder> a_requestfolder) {
		f_status = a_status;
		f_requestfolder = a_requestfolder;
	}


	public IsChildrenExistResponse (IsChildrenExistResponse that) {
		f_status = that.f_status;
		f_requestfolder = that.f_requestfolder;
	}

	public int getStatus() {
		return f_status;
	}
	public LinkedList<RequestFolder> getRequestfolder() {
		return f_requestfolder;
	}


	public void setStatus(int a_status) {
		f_status = a_status;
	}
	public void setRequestfolder(LinkedList<RequestFolder> a_requestfolder) {
		f_requestfolder = a_requestfolder;
	}


	//======================================
	// toString
	//======================================
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("IsChildrenExistResponse=>");
		sb.append(" status:")	.append(f_status);
		sb.append(" requestfolder:").append(f_requestfolder);
		return sb.toString();
	}
}
