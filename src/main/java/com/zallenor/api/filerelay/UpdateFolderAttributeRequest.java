/*
 * Mutable holder for a folder update-attribute request: the credentials token, scrip and userid,
 * parent and display strings, a folder number, four flags, and an attribute string of raw XML. It
 * is filled through the full constructor, the copy constructor or the setters, and loadToken
 * copies all three credentials from a Token in one call. UpdateFolderAttributeRequestStaxUtil
 * reads and writes it as XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class UpdateFolderAttributeRequest {

	private String f_token = null;
	/**
	 * The no-arg constructor keeps this default. The full constructor overwrites it, even with
	 * null.
	 */
	private String f_scrip = "system.new";
	private String f_userid = null;
	private String f_parent = null;
	private String f_display = null;
	/**
	 * This is a Long so that null can mean "not given"; the XML writer omits <folder> when it is
	 * null.
	 */
	private Long f_folder = null;
	/**
	 * The four flags are primitives, so they are never null and are always written, false by
	 * default.
	 */
	private boolean f_isgroupaware = false;
	private boolean f_issharing = false;
	private boolean f_isencrypted = false;
	private boolean f_isOrigdeleted = false;
	/**
	 * Holds an XML fragment, not plain text. The writer inserts it unescaped inside <attribute>.
	 */
	private String f_attribute = null;

	public UpdateFolderAttributeRequest() {
	}

	public UpdateFolderAttributeRequest(
	String a_token, 
	String a_scrip, 
	String a_userid, 
	String a_parent, 
	String a_display, 
	Long a_folder, 
	boolean a_isgroupaware, 
	boolean a_issharing, 
	boolean a_isencrypted, 
	boolean a_isOrigdeleted, 
	String a_attribute) {
		f_token=a_token;
		f_scrip=a_scrip;
		f_userid=a_userid;
		f_parent=a_parent;
		f_display=a_display;
		f_folder=a_folder;
		f_isgroupaware=a_isgroupaware;
		f_issharing=a_issharing;
		f_isencrypted=a_isencrypted;
		f_isOrigdeleted=a_isOrigdeleted;
		f_attribute=a_attribute;
	}

	/**
	 * Copies every field by reference. Each field is a String, Long or boolean, all immutable, so
	 * later setter calls on either object do not affect the other.
	 */
	public UpdateFolderAttributeRequest(UpdateFolderAttributeRequest that) {
		f_token=that.f_token;
		f_scrip=that.f_scrip;
		f_userid=that.f_userid;
		f_parent=that.f_parent;
		f_display=that.f_display;
		f_folder=that.f_folder;
		f_isgroupaware=that.f_isgroupaware;
		f_issharing=that.f_issharing;
		f_isencrypted=that.f_isencrypted;
		f_isOrigdeleted=that.f_isOrigdeleted;
		f_attribute=that.f_attribute;
	}

	public String getToken() {
		return f_token;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getParent() {
		return f_parent;
	}

	public String getDisplay() {
		return f_display;
	}

	public Long getFolder() {
		return f_folder;
	}

	public boolean getIsgroupaware() {
		return f_isgroupaware;
	}

	public boolean getIssharing() {
		return f_issharing;
	}

	public boolean getIsencrypted() {
		return f_isencrypted;
	}

	public boolean getIsOrigdeleted() {
		return f_isOrigdeleted;
	}

	public String getAttribute() {
		return f_attribute;
	}


	public void setToken(String a_token) {
		f_token=a_token;
	}

	public void setScrip(String a_scrip) {
		f_scrip=a_scrip;
	}

	public void setUserid(String a_userid) {
		f_userid=a_userid;
	}

	public void setParent(String a_parent) {
		f_parent=a_parent;
	}

	public void setDisplay(String a_display) {
		f_display=a_display;
	}

	public void setFolder(Long a_folder) {
		f_folder=a_folder;
	}

	public void setIsgroupaware(boolean a_isgroupaware) {
		f_isgroupaware=a_isgroupaware;
	}

	public void setIssharing(boolean a_issharing) {
		f_issharing=a_issharing;
	}

	public void setIsencrypted(boolean a_isencrypted) {
		f_isencrypted=a_isencrypted;
	}

	public void setIsOrigdeleted(boolean a_isOrigdeleted) {
		f_isOrigdeleted=a_isOrigdeleted;
	}

	public void setAttribute(String a_attribute) {
		f_attribute=a_attribute;
	}

	/**
	 * Overwrites token, scrip and userid with whatever the Token returns, including nulls. sgtoken
	 * must not be null.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}

	/**
	 * Lists every field in declaration order, with nulls printed as "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("UpdateFolderAttributeRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" parent:").append(f_parent);
		sb.append(" display:").append(f_display);
		sb.append(" folder:").append(f_folder);
		sb.append(" isgroupaware:").append(f_isgroupaware);
		sb.append(" issharing:").append(f_issharing);
		sb.append(" isencrypted:").append(f_isencrypted);
		sb.append(" isOrigdeleted:").append(f_isOrigdeleted);
		sb.append(" attribute:").append(f_attribute);
		return sb.toString();
	}
}
