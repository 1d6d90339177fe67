/*
 * Holds the fields of a shared-folder ACL request: the credentials token, scrip and userid, a
 * numeric folder, and a raw list of contacts. loadToken fills the credentials from a
 * service-gateway Token. SetSharedFolderACLRequestStaxUtil reads and writes this shape as XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class SetSharedFolderACLRequest
{
	private String token = null;
	/**
	 * Matches the default that the XML reader uses when no scrip element arrives.
	 */
	private String scrip = "system.new";
	private String userid = null;
	private Long folder = null;
	private ArrayList contact = null;

	public SetSharedFolderACLRequest() {
	}

	/**
	 * Because folder is a primitive long here, it is autoboxed and can never be null through this
	 * constructor. The no-arg constructor leaves it null.
	 */
	public SetSharedFolderACLRequest(String token, String scrip, String userid, long folder, ArrayList contact) {
		this.token = token;
		this.scrip = scrip;
		this.userid = userid;
		this.folder = folder;
		this.contact = contact;
	}

	/**
	 * Only the reference to the contact list is copied, so the copy and the source share one list
	 * and changes to either show in both.
	 */
	public SetSharedFolderACLRequest(SetSharedFolderACLRequest that)
	{
		this.token = that.token;
		this.scrip = that.scrip;
		this.userid = that.userid;
		this.folder = that.folder;
		this.contact = that.contact;
	}

	public String getToken() {
		return this.token;
	}
	public String getScrip() {
		return this.scrip;
	}
	public String getUserid() {
		return this.userid;
	}
	public Long getFolder() {
		return this.folder;
	}
	public ArrayList getContact() {
		return this.contact;
	}

	public void setToken(String token) {
		this.token = token;
	}
	public void setScrip(String scrip) {
		this.scrip = scrip;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setFolder(Long folder) {
		this.folder = folder;
	}
	public void setContact(ArrayList contact) {
		this.contact = contact;
	}

	/**
	 * Replaces the default scrip with the token's scrip and leaves folder and contact as they
	 * were.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SetSharedFolderACLRequest=>");
		sb.append(" token:").append(token);
		sb.append(" scrip:").append(scrip);
		sb.append(" userid:").append(userid);
		sb.append(" folder:").append(folder);
		sb.append(" contact:").append(contact);
		return sb.toString();
	}
}
