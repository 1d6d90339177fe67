/*
 * Holds a folder-creation request that carries caller credentials: token, scrip, userid and
 * computerseq. It also carries the parent, the encryption and sharing flags and base64display, but
 * has no attribute field. parent is a boxed Long, so unlike the long in
 * FolderCreateInternalRequest it can be left null. loadToken fills the four credential fields from
 * a Token in a single call.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderCreateNoAttributeRequest {
	private String f_token = null;
	private String f_scrip = null;
	private String f_userid = null;
	/**
	 * Boxed, so null can mean no parent was given. Code that unboxes it directly must check for
	 * null first, or it throws NullPointerException.
	 */
	private Long f_parent = null;
	private boolean f_isencrypt = false;
	private String f_base64display = null;
	private boolean f_issharing = false;
	private String f_computerseq = null;
	
	public FolderCreateNoAttributeRequest() {
	}
	public FolderCreateNoAttributeRequest(String a_token, String a_scrip, String a_userid, Long a_parent, boolean a_isencrypt, String a_base64display, boolean a_issharing, String a_computerseq) {
		super();
			this.f_token = a_token;
			this.f_scrip = a_scrip;
			this.f_userid = a_userid;
			this.f_parent = a_parent;
			this.f_isencrypt = a_isencrypt;
			this.f_base64display = a_base64display;
			this.f_issharing = a_issharing;
			this.f_computerseq = a_computerseq;
	}
	/**
	 * Copies all eight fields by reference from a non-null source. The boxed parent is shared
	 * between the copy and the source, which is harmless because Long is immutable.
	 */
	public FolderCreateNoAttributeRequest(FolderCreateNoAttributeRequest that) {
		super();
			this.f_token = that.f_token;
			this.f_scrip = that.f_scrip;
			this.f_userid = that.f_userid;
			this.f_parent = that.f_parent;
			this.f_isencrypt = that.f_isencrypt;
			this.f_base64display = that.f_base64display;
			this.f_issharing = that.f_issharing;
			this.f_computerseq = that.f_computerseq;
	}
	public String getToken() {
		return this.f_token;
	}
	public String getScrip() {
		return this.f_scrip;
	}
	public String getUserid() {
		return this.f_userid;
	}
	public Long getParent() {
		return this.f_parent;
	}
	public boolean getIsencrypt() {
		return this.f_isencrypt;
	}
	public String getBase64display() {
		return this.f_base64display;
	}
	public boolean getIssharing() {
		return this.f_issharing;
	}
	public String getComputerseq() {
		return this.f_computerseq;
	}
	public void setToken(String a_token) {
		this.f_token = a_token;
	}
	public void setScrip(String a_scrip) {
		this.f_scrip = a_scrip;
	}
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}
	public void setParent(Long a_parent) {
		this.f_parent = a_parent;
	}
	public void setIsencrypt(boolean a_isencrypt) {
		this.f_isencrypt = a_isencrypt;
	}
	public void setBase64display(String a_base64display) {
		this.f_base64display = a_base64display;
	}
	public void setIssharing(boolean a_issharing) {
		this.f_issharing = a_issharing;
	}
	public void setComputerseq(String a_computerseq) {
		this.f_computerseq = a_computerseq;
	}
	/**
	 * Overwrites token, scrip, userid and computerseq, including any userid set earlier. Parent,
	 * the flags and base64display are left untouched. A null sgtoken throws NullPointerException.
	 */
	public void loadToken(Token sgtoken) {
		this.setToken(sgtoken.getToken());
		this.setScrip(sgtoken.getScrip());
		this.setUserid(sgtoken.getUser());
		this.setComputerseq(sgtoken.getComputerseq());
	}
	/**
	 * Null fields print as "null". For example, a default instance gives
	 * "FolderCreateNoAttributeRequest=> token:null scrip:null userid:null parent:null
	 * isencrypt:false base64display:null issharing:false computerseq:null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderCreateNoAttributeRequest=>");
			sb.append(" token:").append(this.f_token);
			sb.append(" scrip:").append(this.f_scrip);
			sb.append(" userid:").append(this.f_userid);
			sb.append(" parent:").append(this.f_parent);
			sb.append(" isencrypt:").append(this.f_isencrypt);
			sb.append(" base64display:").append(this.f_base64display);
			sb.append(" issharing:").append(this.f_issharing);
			sb.append(" computerseq:").append(this.f_computerseq);
		return sb.toString();
	}
}
