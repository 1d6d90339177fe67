/*
 * Holds the values of one file copy request. These are the caller's token, scrip and userid, plus
 * a provider user id, a list of file ids, a receiver user id, an optional parent id and a
 * group-aware flag. Values come in through the full constructor, the setters or loadToken, which
 * fills only the three session fields from a gateway Token. toString prints every field.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class FileCopyRequest {
	
	private String f_token = null;
	/**
	 * Defaults to "system.new"; the full constructor and the copy constructor replace it, even
	 * with null.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_provideruserid = null;
	private ArrayList<String> f_fileid = null;
	private String f_receiveruserid = null;
	/**
	 * A boxed Long, so an unset parent (null) can be told apart from every numeric id.
	 */
	private Long f_parent = null;
	/**
	 * A primitive, so it starts as false and can never be null.
	 */
	private boolean f_isgroupaware = false;
	
	public FileCopyRequest() {	}
	
	public FileCopyRequest (
			String a_token,
			String a_scrip,
			String a_userid,
			String a_provideruserid,
			ArrayList<String> a_fileid,
			String a_receiveruserid,
			Long a_parent,
			boolean a_isgroupaware) 
	{
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_provideruserid = a_provideruserid;
		f_fileid = a_fileid;
		f_receiveruserid = a_receiveruserid;
		f_parent = a_parent;
		f_isgroupaware = a_isgroupaware;
	}
	
	/**
	 * Copies field by field, so the file id list is shared with the source and later edits to that
	 * list affect both objects.
	 */
	public FileCopyRequest ( FileCopyRequest that)
	{
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
		f_provideruserid = that.f_provideruserid;
 		f_fileid = that.f_fileid;
 		f_receiveruserid = that.f_receiveruserid;
 		f_parent = that.f_parent;
 		f_isgroupaware = that.f_isgroupaware;
	}
	
	public String getToken ( ) {	return f_token; 	}
	public String getScrip ( ) {	return f_scrip; 	}
	public String getUserid ( ) {	return f_userid; 	}
	public String getProvideruserid ( ) {	return f_provideruserid; 	}
	public ArrayList<String> getFileid ( ) {	return f_fileid; 	}
	public String getReceiveruserid ( ) {	return f_receiveruserid; 	}
	public Long getParent ( ) {	return f_parent; 	}
	public boolean getIsgroupaware ( ) {	return f_isgroupaware; 	}

	public void setToken ( String a_token) {  f_token = a_token; }
	public void setScrip ( String a_scrip) {  f_scrip = a_scrip; }
	public void setUserid ( String a_userid) {  f_userid = a_userid; }
	public void setProvideruserid ( String a_provideruserid) {  f_provideruserid = a_provideruserid; }
	public void setFileid ( ArrayList<String> a_fileid) {  f_fileid = a_fileid; }
	public void setReceiveruserid ( String a_receiveruserid) {  f_receiveruserid = a_receiveruserid; }
	public void setParent ( Long a_parent) {  f_parent = a_parent; }
	public void setIsgroupaware ( boolean a_isgroupaware) {  f_isgroupaware = a_isgroupaware; }

	/**
	 * Fills token, scrip and userid from the gateway Token and leaves the copy-specific fields
	 * untouched, so it can be called before or after those fields are set.
	 */
	public void loadToken ( Token sgtoken )
	{
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}
	/**
	 * Prints all eight fields. A null list or parent prints as null, and a list prints in
	 * ArrayList's bracketed form, for example fileid:[a, b].
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FileCopyRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" provideruserid:").append(f_provideruserid);
		sb.append(" fileid:").append(f_fileid);
		sb.append(" receiveruserid:").append(f_receiveruserid);
		sb.append(" parent:").append(f_parent);
		sb.append(" isgroupaware:").append(f_isgroupaware);
		return sb.toString();
	}
}
