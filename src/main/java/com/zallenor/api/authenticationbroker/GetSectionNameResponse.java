/*
 * Carries an integer status, a list of SectionInfo entries and a list of section ids marked
 * invalid. Fields default to 0 and null. The all-args and copy constructors store the given lists
 * by reference, so a copy shares its lists with the original. toString prints all three fields,
 * with lists rendered by their own toString.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class GetSectionNameResponse {
	/**
	 * Remains 0 unless set; the parser also leaves it at 0 when no status text is found.
	 */
	private int f_status = 0;
	private ArrayList<SectionInfo> f_sectioninfo = null;
	private ArrayList<String> f_invalidsectionid = null;

	public GetSectionNameResponse() {
	}

	public GetSectionNameResponse(int a_status, ArrayList<SectionInfo> a_sectioninfo, ArrayList<String> a_invalidsectionid) {
		f_status = a_status;
		f_sectioninfo = a_sectioninfo;
		f_invalidsectionid = a_invalidsectionid;
	}

	public GetSectionNameResponse(GetSectionNameResponse that) {
		f_status = that.f_status;
		f_sectioninfo = that.f_sectioninfo;
		f_invalidsectionid = that.f_invalidsectionid;
	}

	public int getStatus() {
		return f_status;
	}

	public ArrayList<SectionInfo> getSectioninfo() {
		return f_sectioninfo;
	}

	public ArrayList<String> getInvalidsectionid() {
		return f_invalidsectionid;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setSectioninfo(ArrayList<SectionInfo> a_sectioninfo) {
		f_sectioninfo = a_sectioninfo;
	}

	public void setInvalidsectionid(ArrayList<String> a_invalidsectionid) {
		f_invalidsectionid = a_invalidsectionid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetSectionNameResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" sectioninfo:").append(f_sectioninfo);
		sb.append(" invalidsectionid:").append(f_invalidsectionid);
		return sb.toString();
	}

}
