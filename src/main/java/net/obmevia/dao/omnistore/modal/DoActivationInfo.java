/*
 * Holds the fields of an activation result named in the header comment, each behind a getter and
 * setter that store the value unchanged. Several values the header describes as boolean or named
 * choices are kept here as int codes, and expire is kept as an unparsed string. Which number
 * stands for which choice is left to the code that fills and reads the object.
 */
package net.obmevia.dao.omnistore.modal;

//Resultset info
//Ok:200/account/userid/language/capacity/uploadbandwitdh/downloadbandwidth/upload/download/concurrentsession/maxfilesitze/sharegroup/packageid/packagedisplay/hasencryption/expire
//account: bigint,
//userid,
//language: UnifiedLogin, Mstage, OmniDrive, ALL
//capacity(MB)
//uploadbandwidth(Kbps)
//downloadbandwidth(kBps)
//upload(B)
//download(B)
//concurrentsession
//maxfilesize
//sharegroup: boolean
//packageid: free, basic, advanced
//packagedisplay
//hasencryption: boolean
//expire: ISO8601
public class DoActivationInfo {
	/**
	 * A long, matching the bigint width given for account in the header.
	 */
	private long account;
	private String userid;
	private String language;
	/**
	 * Capacity, the two bandwidths, upload, download, concurrent sessions and max file size are
	 * all int, so each is limited to 2,147,483,647 in whatever unit the caller uses.
	 */
	private int capacity;
	private int uploadbandwidth;
	private int downloadbandwidth;
	private int upload;
	private int download;
	private int concurrentsession;
	private int maxfilesize;
	/**
	 * An int rather than a boolean, so the caller decides which numbers mean shared and not
	 * shared.
	 */
	private int sharegroup;
	/**
	 * Kept as an int although the header lists package names; no mapping between the two happens
	 * in this class.
	 */
	private int packageid;
	private String packagedisplay;
	/**
	 * An int flag like sharegroup, with no conversion to boolean here.
	 */
	private int hasencryption;
	/**
	 * Kept as the raw string; nothing here parses it or checks its date format.
	 */
	private String expire;
	
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public int getCapacity() {
		return capacity;
	}
	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}
	public int getUploadbandwidth() {
		return uploadbandwidth;
	}
	public void setUploadbandwidth(int uploadbandwidth) {
		this.uploadbandwidth = uploadbandwidth;
	}
	public int getDownloadbandwidth() {
		return downloadbandwidth;
	}
	public void setDownloadbandwidth(int downloadbandwidth) {
		this.downloadbandwidth = downloadbandwidth;
	}
	public int getUpload() {
		return upload;
	}
	public void setUpload(int upload) {
		this.upload = upload;
	}
	public int getDownload() {
		return download;
	}
	public void setDownload(int download) {
		this.download = download;
	}
	public int getConcurrentsession() {
		return concurrentsession;
	}
	public void setConcurrentsession(int concurrentsession) {
		this.concurrentsession = concurrentsession;
	}
	public int getMaxfilesize() {
		return maxfilesize;
	}
	public void setMaxfilesize(int maxfilesize) {
		this.maxfilesize = maxfilesize;
	}
	public int getSharegroup() {
		return sharegroup;
	}
	public void setSharegroup(int sharegroup) {
		this.sharegroup = sharegroup;
	}
	public int getPackageid() {
		return packageid;
	}
	public void setPackageid(int packageid) {
		this.packageid = packageid;
	}
	public String getPackagedisplay() {
		return packagedisplay;
	}
	public void setPackagedisplay(String packagedisplay) {
		this.packagedisplay = packagedisplay;
	}
	public int getHasencryption() {
		return hasencryption;
	}
	public void setHasencryption(int hasencryption) {
		this.hasencryption = hasencryption;
	}
	public String getExpire() {
		return expire;
	}
	public void setExpire(String expire) {
		this.expire = expire;
	}
	
	
	
}
