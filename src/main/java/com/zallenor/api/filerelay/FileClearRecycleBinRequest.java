/*
 * Holds the values of one clear-recycle-bin request: a session token, a scrip value, a user id and
 * a list of file ids. Callers fill it through the full constructor, the setters or loadToken,
 * which copies three session values out of a gateway Token. FileClearRecycleBinRequestStaxUtil
 * turns it into XML and builds it back from XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class FileClearRecycleBinRequest {
	
	private String f_token = null;
	/**
	 * Defaults to "system.new" when the no-argument constructor is used; the XML reader in
	 * FileClearRecycleBinRequestStaxUtil falls back to the same value when no scrip element
	 * arrives.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private ArrayList<String> f_fileid = null;
	
	public FileClearRecycleBinRequest() {	}
	
	public FileClearRecycleBinRequest (
			String a_token,
			String a_scrip,
			String a_userid,
			ArrayList<String> a_fileid) 
	{
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_fileid = a_fileid;
	}
	
	/**
	 * Copies field by field, so the file id list is shared with the source and a later change to
	 * one list shows in both objects.
	 */
	public FileClearRecycleBinRequest ( FileClearRecycleBinRequest that)
	{
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
 		f_fileid = that.f_fileid;
	}
	
	public String getToken ( ) {	return f_token; 	}
	public String getScrip ( ) {	return f_scrip; 	}
	public String getUserid ( ) {	return f_userid; 	}
	public ArrayList<String> getFileid ( ) {	return f_fileid; 	}

	public void setToken ( String a_token) {  f_token = a_token; }
	public void setScrip ( String a_scrip) {  f_scrip = a_scrip; }
	public void setUserid ( String a_userid) {  f_userid = a_userid; }
	public void setFileid ( ArrayList<String> a_fileid) {  f_fileid = a_fileid; }

	/**
	 * Overwrites token, scrip and userid from the gateway Token and leaves the file id list as it
	 * is; a null sgtoken throws NullPointerException.
	 */
	public void loadToken ( Token sgtoken )
	{
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("FileClearRecycleBinRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" fileid:").append(f_fileid);
		return sb.toString();
	}
}
