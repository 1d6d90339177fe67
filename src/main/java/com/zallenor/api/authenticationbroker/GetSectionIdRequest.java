/*
 * Mutable request carrying a list of section names, stored as the caller's own ArrayList instance;
 * null means no list was set.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class GetSectionIdRequest {
	private ArrayList<String> f_sectionname = null; 
	public GetSectionIdRequest() {
	}
	public GetSectionIdRequest(ArrayList<String> a_sectionname) {
		f_sectionname = a_sectionname; 
	}
	public GetSectionIdRequest(GetSectionIdRequest that) {
		// Shares the same list object, so a name added through either request shows in both.
		this.f_sectionname = that.f_sectionname; 
	}
	public ArrayList<String> getSectionname() {
		return f_sectionname; 
	}
	public void setSectionname(ArrayList<String> a_sectionname) {
		this.f_sectionname = a_sectionname; 
	}
	@Override 
	public String toString() {
		StringBuilder sb = new StringBuilder("GetSectionIdRequest=>"); 
		sb.append(" sectionname:").append(f_sectionname); 
		return sb.toString(); 
	}
}
