/*
 * Carries a token string and a list of entry ids with no validation. The copy constructor and the
 * setters keep a reference to the given list object and do not copy its contents.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class RejectSharingRequest {
	private String f_token;
	private ArrayList<String> f_entryid;

	public RejectSharingRequest(){
		f_token = null;
		f_entryid = null;
	}
	/**
	 * Either argument may be null; both are stored exactly as given.
	 */
	public RejectSharingRequest(String a_token,ArrayList<String> a_entryid){
		f_token = a_token;
		f_entryid = a_entryid;
	}
	/**
	 * Shallow copy: both requests refer to the same ArrayList, so a change to the list made
	 * through one request is visible through the other.
	 */
	public RejectSharingRequest(RejectSharingRequest that){
		this.f_token = that.f_token;
		this.f_entryid = that.f_entryid;
	}
	
	public String getToken(){
		return this.f_token;
	}
	public ArrayList<String> getEntryid(){
		return this.f_entryid;
	}
	
	public void setToken(String a_token){
		this.f_token = a_token;
	}
	public void setEntryid(ArrayList<String> a_entryid){
		this.f_entryid = a_entryid;
	}

	@Override
	public String toString(){
		// Produces text such as "RejectSharingRequest=> token:abc entryid:[e1, e2]"; a null field
		// prints as "null".
		StringBuilder sb = new StringBuilder("RejectSharingRequest=>");
		sb.append(" token:").append(this.f_token);
		sb.append(" entryid:").append(this.f_entryid);
		return sb.toString();
	}

}
