/*
 * A mutable request bean carrying the settings for an entry's group access control. These are the
 * session fields (token, scrip, userid), which loadToken can fill from a gateway Token, plus entry
 * identity, clear flags, password and validity settings, a list of GroupACLEntry records and
 * several more options. Every field except the list is a boxed or String type, so null can stand
 * for a value that was not given. Copies share the same list instance.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class SetGroupACLRequest {
	
	private String  f_token = null;
	/**
	 * Same "system.new" default as SetEntryMarkRequest.
	 */
	private String  f_scrip = "system.new";
	private String  f_userid = null;
	/**
	 * Boxed Integer, unlike the primitive int isfolder in SetEntryMarkRequest, so it can be null
	 * and starts as null.
	 */
	private Integer  f_isfolder = null;
	private Long  f_entryid = null;
	private Integer  f_clearshare = null;
	private Integer  f_clearpassword = null;
	private Integer  f_clearvalidityduration = null;
	private Integer  f_releasequotalimit = null;
	private String  f_password = null;
	/**
	 * A Long. The matching clearvalidityduration flag above is an Integer, so the two cannot be
	 * swapped without the compiler noticing.
	 */
	private Long  f_validityduration = null;
	private Integer  f_isgroupaware = null;
	/**
	 * Null by default, not an empty list. Callers that read it must handle null.
	 */
	private ArrayList<GroupACLEntry> f_groupacls = null;
	private String  f_nonmemberprivilege = null;
	private Long  f_folderquota = null;
	private String  f_clientset = null;
	private Integer  f_bulletin = null;
	
	public SetGroupACLRequest() {
	}
	
	/**
	 * Parameters follow field declaration order, 17 in all. Four Integer parameters sit next to
	 * each other (clearshare, clearpassword, clearvalidityduration, releasequotalimit). Passing
	 * them in the wrong order still compiles and silently stores values in the wrong fields.
	 */
	public SetGroupACLRequest(String a_token, String a_scrip, String a_userid, Integer a_isfolder, Long a_entryid, Integer a_clearshare, Integer a_clearpassword, Integer a_clearvalidityduration, Integer a_releasequotalimit, String a_password, Long a_validityduration, Integer a_isgroupaware, ArrayList<GroupACLEntry> a_groupacls, String a_nonmemberprivilege, Long a_folderquota, String a_clientset, Integer a_bulletin) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_isfolder = a_isfolder;
		f_entryid = a_entryid;
		f_clearshare = a_clearshare;
		f_clearpassword = a_clearpassword;
		f_clearvalidityduration = a_clearvalidityduration;
		f_releasequotalimit = a_releasequotalimit;
		f_password = a_password;
		f_validityduration = a_validityduration;
		f_isgroupaware = a_isgroupaware;
		f_groupacls = a_groupacls;
		f_nonmemberprivilege = a_nonmemberprivilege;
		f_folderquota = a_folderquota;
		f_clientset = a_clientset;
		f_bulletin = a_bulletin;
	}
	
	/**
	 * Copies references only. The new object and that share one ArrayList, so adding or removing a
	 * GroupACLEntry through either one shows in both.
	 */
	public SetGroupACLRequest(SetGroupACLRequest that) {
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
		f_isfolder = that.f_isfolder;
		f_entryid = that.f_entryid;
		f_clearshare = that.f_clearshare;
		f_clearpassword = that.f_clearpassword;
		f_clearvalidityduration = that.f_clearvalidityduration;
		f_releasequotalimit = that.f_releasequotalimit;
		f_password = that.f_password;
		f_validityduration = that.f_validityduration;
		f_isgroupaware = that.f_isgroupaware;
		f_groupacls = that.f_groupacls;
		f_nonmemberprivilege = that.f_nonmemberprivilege;
		f_folderquota = that.f_folderquota;
		f_clientset = that.f_clientset;
		f_bulletin = that.f_bulletin;
	}
	
	public String  getToken() {
		return f_token;
	}
	public String  getScrip() {
		return f_scrip;
	}
	public String  getUserid() {
		return f_userid;
	}
	public Integer  getIsfolder() {
		return f_isfolder;
	}
	public Long  getEntryid() {
		return f_entryid;
	}
	public Integer  getClearshare() {
		return f_clearshare;
	}
	public Integer  getClearpassword() {
		return f_clearpassword;
	}
	public Integer  getClearvalidityduration() {
		return f_clearvalidityduration;
	}
	public Integer  getReleasequotalimit() {
		return f_releasequotalimit;
	}
	public String  getPassword() {
		return f_password;
	}
	public Long  getValidityduration() {
		return f_validityduration;
	}
	public Integer  getIsgroupaware() {
		return f_isgroupaware;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it change this request.
	 */
	public ArrayList<GroupACLEntry> getGroupacls() {
		return f_groupacls;
	}
	public String  getNonmemberprivilege() {
		return f_nonmemberprivilege;
	}
	public Long  getFolderquota() {
		return f_folderquota;
	}
	public String  getClientset() {
		return f_clientset;
	}
	public Integer  getBulletin() {
		return f_bulletin;
	}
	
	public void setToken(String  a_token) {
		f_token = a_token;
	}
	public void setScrip(String  a_scrip) {
		f_scrip = a_scrip;
	}
	public void setUserid(String  a_userid) {
		f_userid = a_userid;
	}
	public void setIsfolder(Integer  a_isfolder) {
		f_isfolder = a_isfolder;
	}
	public void setEntryid(Long  a_entryid) {
		f_entryid = a_entryid;
	}
	public void setClearshare(Integer  a_clearshare) {
		f_clearshare = a_clearshare;
	}
	public void setClearpassword(Integer  a_clearpassword) {
		f_clearpassword = a_clearpassword;
	}
	public void setClearvalidityduration(Integer  a_clearvalidityduration) {
		f_clearvalidityduration = a_clearvalidityduration;
	}
	public void setReleasequotalimit(Integer  a_releasequotalimit) {
		f_releasequotalimit = a_releasequotalimit;
	}
	public void setPassword(String  a_password) {
		f_password = a_password;
	}
	public void setValidityduration(Long  a_validityduration) {
		f_validityduration = a_validityduration;
	}
	public void setIsgroupaware(Integer  a_isgroupaware) {
		f_isgroupaware = a_isgroupaware;
	}
	/**
	 * Keeps the caller's list as is, without copying. Later changes the caller makes to that list
	 * show up here.
	 */
	public void setGroupacls(ArrayList<GroupACLEntry> a_groupacls) {
		f_groupacls = a_groupacls;
	}
	public void setNonmemberprivilege(String  a_nonmemberprivilege) {
		f_nonmemberprivilege = a_nonmemberprivilege;
	}
	public void setFolderquota(Long  a_folderquota) {
		f_folderquota = a_folderquota;
	}
	public void setClientset(String  a_clientset) {
		f_clientset = a_clientset;
	}
	public void setBulletin(Integer  a_bulletin) {
		f_bulletin = a_bulletin;
	}
	
	/**
	 * Overwrites token, scrip and userid from the token, with userid taken from Token.getUser().
	 * Call it after the other setters, or before, since it touches only these three fields.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SetGroupACLRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" isfolder:").append(f_isfolder);
		sb.append(" entryid:").append(f_entryid);
		sb.append(" clearshare:").append(f_clearshare);
		sb.append(" clearpassword:").append(f_clearpassword);
		sb.append(" clearvalidityduration:").append(f_clearvalidityduration);
		sb.append(" releasequotalimit:").append(f_releasequotalimit);
		sb.append(" password:").append(f_password);
		sb.append(" validityduration:").append(f_validityduration);
		sb.append(" isgroupaware:").append(f_isgroupaware);
		// ArrayList.toString prints "null" for a null list, or a bracketed list built from each
		// GroupACLEntry's own toString.
		sb.append(" groupacls:").append(f_groupacls);
		sb.append(" nonmemberprivilege:").append(f_nonmemberprivilege);
		sb.append(" folderquota:").append(f_folderquota);
		sb.append(" clientset:").append(f_clientset);
		sb.append(" bulletin:").append(f_bulletin);
		return sb.toString();
	}
}
