/*
 * Carries the fields of a folders restore request: token, user id, parent and a list of folder
 * ids, all null by default. The copy constructor and getFolderid share the same list object rather
 * than copying it, so a change made to the list through one holder is seen by every holder.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class RestoreFoldersRequest {
	private String f_token = null;
	private String f_userid = null;
	private String f_parent = null;
	/**
	 * Null after the no-argument constructor, whereas
	 * RestoreFoldersRequestStaxUtil.readFromXMLEvent always supplies a list, possibly empty.
	 */
	private ArrayList<String> f_folderid = null;
	
	public RestoreFoldersRequest() {
	}
	
	public RestoreFoldersRequest(String a_token, String a_userid, String a_parent, ArrayList<String> a_folderid) {
		f_token = a_token;
		f_userid = a_userid;
		f_parent = a_parent;
		f_folderid = a_folderid;
	}
	
	public RestoreFoldersRequest(RestoreFoldersRequest that) {
		f_token = that.f_token;
		f_userid = that.f_userid;
		f_parent = that.f_parent;
		f_folderid = that.f_folderid;
	}

	public String getToken() {
		return f_token;
	}
	public String getUserid() {
		return f_userid;
	}
	public String getParent() {
		return f_parent;
	}
	public ArrayList<String> getFolderid() {
		return f_folderid;
	}

	public void setToken(String a_token) {
		f_token = a_token;
	}
	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}
	public void setParent(String a_parent) {
		f_parent = a_parent;
	}
	public void setFolderid(ArrayList<String> a_folderid) {
		f_folderid = a_folderid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RestoreFoldersRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" userid:").append(f_userid);
		sb.append(" parent:").append(f_parent);
		sb.append(" folderid:").append(f_folderid);
		return sb.toString();
	}

}
