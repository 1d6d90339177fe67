/*
 * Holds the fields of one folder-creation request: account, user id, parent, the encryption and
 * sharing flags, the base64display string and a raw attribute string. Instances are plain mutable
 * holders. The StAX helper fills one through the seven-argument constructor when it reads XML, and
 * reads it back through the getters when it writes XML.
 */
package com.zallenor.api.filerelay;

public class FolderCreateInternalRequest {
	/**
	 * Defaults stand for an absent XML element: 0 for the numbers, null for the strings and false
	 * for the flags. The reader keeps exactly these values when an element is missing or empty.
	 */
	private long f_account = 0;
	private String f_userid = null;
	private long f_parent = 0;
	private boolean f_isencrypt = false;
	private String f_base64display = null;
	/**
	 * When filled by the StAX reader, this holds the inner XML markup of the attribute element as
	 * text, not an unescaped text value. For example, it may hold the string <a x="1"/>.
	 */
	private String f_attribute = null;
	private boolean f_issharing = false;
	
	public FolderCreateInternalRequest() {
	}
	public FolderCreateInternalRequest(long a_account, String a_userid, long a_parent, boolean a_isencrypt, String a_base64display, String a_attribute, boolean a_issharing) {
		super();
			this.f_account = a_account;
			this.f_userid = a_userid;
			this.f_parent = a_parent;
			this.f_isencrypt = a_isencrypt;
			this.f_base64display = a_base64display;
			this.f_attribute = a_attribute;
			this.f_issharing = a_issharing;
	}
	/**
	 * Copies field by field, so the copy and the source share the same String instances. This is
	 * harmless because strings are immutable. A null source throws NullPointerException.
	 */
	public FolderCreateInternalRequest(FolderCreateInternalRequest that) {
		super();
			this.f_account = that.f_account;
			this.f_userid = that.f_userid;
			this.f_parent = that.f_parent;
			this.f_isencrypt = that.f_isencrypt;
			this.f_base64display = that.f_base64display;
			this.f_attribute = that.f_attribute;
			this.f_issharing = that.f_issharing;
	}
	public long getAccount() {
		return this.f_account;
	}
	public String getUserid() {
		return this.f_userid;
	}
	public long getParent() {
		return this.f_parent;
	}
	public boolean getIsencrypt() {
		return this.f_isencrypt;
	}
	public String getBase64display() {
		return this.f_base64display;
	}
	public String getAttribute() {
		return this.f_attribute;
	}
	public boolean getIssharing() {
		return this.f_issharing;
	}
	public void setAccount(long a_account) {
		this.f_account = a_account;
	}
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}
	public void setParent(long a_parent) {
		this.f_parent = a_parent;
	}
	public void setIsencrypt(boolean a_isencrypt) {
		this.f_isencrypt = a_isencrypt;
	}
	public void setBase64display(String a_base64display) {
		this.f_base64display = a_base64display;
	}
	public void setAttribute(String a_attribute) {
		this.f_attribute = a_attribute;
	}
	public void setIssharing(boolean a_issharing) {
		this.f_issharing = a_issharing;
	}
	/**
	 * Null strings print as "null". For example, a default instance gives
	 * "FolderCreateInternalRequest=> account:0 userid:null parent:0 isencrypt:false
	 * base64display:null attribute:null issharing:false".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderCreateInternalRequest=>");
			sb.append(" account:").append(this.f_account);
			sb.append(" userid:").append(this.f_userid);
			sb.append(" parent:").append(this.f_parent);
			sb.append(" isencrypt:").append(this.f_isencrypt);
			sb.append(" base64display:").append(this.f_base64display);
			sb.append(" attribute:").append(this.f_attribute);
			sb.append(" issharing:").append(this.f_issharing);
		return sb.toString();
	}
}
