/*
 * Holds the result of a set-ACL call as plain mutable fields, with a full constructor, a copy
 * constructor, getters and setters, a method that passes the returned scrip on to a service
 * gateway token, and a readable toString.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class SetACLResponse {
	/**
	 * The primitive fields default to 0 or false and the object fields to null; the no-argument
	 * constructor leaves these values in place until setters are called.
	 */
	private int f_status = 0;
	private String f_scrip = null;
	private String f_sharecode = null;
	private int f_ispasswordneeded = 0;
	private boolean f_isgroupaware = false;
	private ArrayList<ACLEntry> f_acls = null;
	private String f_nonmemberprivilege = null;
	private boolean f_isbulletin = false;
	private String f_expiredtime = null;
	private Long f_folderquota = null;
	private String f_clientset = null;
	private ArrayList<String> f_invaliduserid = null;
	
	public SetACLResponse() {
	}
	
	public SetACLResponse(
		int a_status,
		String a_scrip,
		String a_sharecode, 
		int a_ispasswordneeded,
		boolean a_isgroupaware, 
		ArrayList<ACLEntry> a_acls,
		String a_nonmemberprivilege,
		boolean a_isbulletin,
		String a_expiredtime,
		Long a_folderquota,
		String a_clientset,
		ArrayList<String> a_invaliduserid
	) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_sharecode = a_sharecode; 
		f_ispasswordneeded = a_ispasswordneeded;
		f_isgroupaware = a_isgroupaware; 
		f_acls = a_acls;
		f_nonmemberprivilege = a_nonmemberprivilege;
		f_isbulletin = a_isbulletin;
		f_expiredtime = a_expiredtime;
		f_folderquota = a_folderquota;
		f_clientset = a_clientset;
		f_invaliduserid = a_invaliduserid;
	}
	
	/**
	 * A shallow copy: the acls and invaliduserid lists are shared with the source, so a change to
	 * either list's contents shows in both objects.
	 */
	public SetACLResponse(SetACLResponse that) {
		f_status = that.f_status;
		f_scrip = that.f_scrip;
		f_sharecode = that.f_sharecode; 
		f_ispasswordneeded = that.f_ispasswordneeded;
		f_isgroupaware = that.f_isgroupaware; 
		f_acls = that.f_acls;
		f_nonmemberprivilege = that.f_nonmemberprivilege;
		f_isbulletin = that.f_isbulletin;
		f_expiredtime = that.f_expiredtime;
		f_folderquota = that.f_folderquota;
		f_clientset = that.f_clientset;
		f_invaliduserid = that.f_invaliduserid;
	}

 
	public int getStatus() {
		return f_status;
	}
	public String getScrip() {
		return f_scrip;
	}
	public String getSharecode() {
		return f_sharecode;
	}
	public int getIspasswordneeded() {
		return f_ispasswordneeded;
	}
	public boolean getIsgroupaware() {
		return f_isgroupaware;
	}
	/**
	 * Returns the stored list itself, not a copy, so callers can change this response's contents
	 * through it; it may be null.
	 */
	public ArrayList<ACLEntry> getAcls() {
		return f_acls;
	}
	public String getNonmemberprivilege() {
		return f_nonmemberprivilege;
	}
	public boolean getIsbulletin() {
		return f_isbulletin;
	}
	public String getExpiredtime() {
		return f_expiredtime;
	}
	public Long getFolderquota() {
		return f_folderquota;
	}
	public String getClientset() {
		return f_clientset;
	}
	public ArrayList<String> getInvaliduserid() {
		return f_invaliduserid;
	}
	
	public void setStatus(int a_status) {
		f_status = a_status;
	}
	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}
	public void setSharecode(String a_sharecode) {
		f_sharecode = a_sharecode; 
	}
	public void setIspasswordneeded(int a_ispasswordneeded) {
		f_ispasswordneeded = a_ispasswordneeded;
	}
	public void setIsgroupaware(boolean a_isgroupaware) {
		 f_isgroupaware = a_isgroupaware; 
	}
	public void setAcls(ArrayList<ACLEntry> a_acls) {
		f_acls = a_acls;
	}
	public void setNonmemberprivilege(String a_nonmemberprivilege) {
		f_nonmemberprivilege = a_nonmemberprivilege;
	}
	public void setIsbulletin(boolean a_isbulletin) {
		f_isbulletin = a_isbulletin;
	}
	public void setExpiredtime(String a_expiredtime) {
		f_expiredtime = a_expiredtime;
	}
	public void setFolderquota(Long a_folderquota) {
		f_folderquota = a_folderquota;
	}
	public void setClientset(String a_clientset) {
		f_clientset = a_clientset;
	}
	public void setInvaliduserid(ArrayList<String> a_invaliduserid) {
		f_invaliduserid = a_invaliduserid;
	}
	
	/**
	 * Passes this response's scrip to the token's setScrip; a null token throws
	 * NullPointerException.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(this.getScrip());
	}
	
	/**
	 * Lists are printed through their own toString, so an empty list shows as [] and a null field
	 * shows as null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SetACLResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" sharecode:").append(f_sharecode); 
		sb.append(" ispasswordneeded:").append(f_ispasswordneeded);
		sb.append(" isgroupaware:").append(f_isgroupaware); 
		sb.append(" acls:").append(f_acls);
		sb.append(" nonmemberprivilege:").append(f_nonmemberprivilege);
		sb.append(" isbulletin:").append(f_isbulletin);
		sb.append(" expiredtime:").append(f_expiredtime);
		sb.append(" folderquota:").append(f_folderquota);
		sb.append(" clientset:").append(f_clientset);
		sb.append(" invaliduserid:").append(f_invaliduserid);
		return sb.toString();
	}
}
