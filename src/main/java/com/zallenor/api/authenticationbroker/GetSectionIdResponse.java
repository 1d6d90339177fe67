/*
 * Mutable result of a section-id lookup: an integer status, a list of SectionInfo entries and a
 * list of invalidsectionname strings. Status defaults to 0 and both lists to null; the lists are
 * stored as given, not copied.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class GetSectionIdResponse {
	private int f_status = 0; 
	private ArrayList<SectionInfo> f_sectioninfo = null; 
	private ArrayList<String> f_invalidsectionname = null; 
	public GetSectionIdResponse() {
	}
	public GetSectionIdResponse(int a_status, ArrayList<SectionInfo> a_sectioninfo, ArrayList<String> a_invalidsectionname) {
		f_status = a_status; 
		f_sectioninfo = a_sectioninfo; 
		f_invalidsectionname = a_invalidsectionname; 
	}
	/**
	 * Copies the list references, so the copy and the original share the same two list objects.
	 */
	public GetSectionIdResponse(GetSectionIdResponse that) {
		this.f_status = that.f_status; 
		this.f_sectioninfo = that.f_sectioninfo; 
		this.f_invalidsectionname = that.f_invalidsectionname; 
	}
	public int getStatus() {
		return f_status; 
	}
	public ArrayList<SectionInfo> getSectioninfo() {
		return f_sectioninfo; 
	}
	public ArrayList<String> getInvalidsectionname() {
		return f_invalidsectionname; 
	}
	public void setStatus(int a_status) {
		this.f_status = a_status; 
	}
	public void setSectioninfo(ArrayList<SectionInfo> a_sectioninfo) {
		this.f_sectioninfo = a_sectioninfo; 
	}
	public void setInvalidsectionname(ArrayList<String> a_invalidsectionname) {
		this.f_invalidsectionname = a_invalidsectionname; 
	}
	@Override 
	public String toString() {
		// Lists print in ArrayList form, such as [x, y], and a null list prints as null.
		StringBuilder sb = new StringBuilder("GetSectionIdResponse=>"); 
		sb.append(" status:").append(f_status); 
		sb.append(" sectioninfo:").append(f_sectioninfo); 
		sb.append(" invalidsectionname:").append(f_invalidsectionname); 
		return sb.toString(); 
	}
}
