/*
 * Mutable value object for an account record: user id, language, email, group name, an expiry time
 * kept as an unparsed String, an integer state, a source type and a remark.
 * AccountInfoModelStaxUtil reads it from and writes it to an accountinfo XML element; this class
 * itself does no parsing or validation.
 */
package com.zallenor.api.authenticationbroker;

public class AccountInfoModel {
	
	/**
	 * Every String field starts null and state starts at 0. These are the same defaults the XML
	 * reader keeps for missing elements, and the writers skip any String field that is null.
	 */
	private String f_userid = null;
	private String f_language = null;
	private String f_email = null;
	private String f_groupname = null;
	/**
	 * The expiry time is stored verbatim; no date format is enforced here.
	 */
	private String f_expiredtime = null;
	private int f_state = 0;
	private String f_sourcetype = null;
	private String f_remark = null;
	
	
	public AccountInfoModel() {
	}

	public AccountInfoModel(String a_userid, String a_language, String a_email, String a_groupname, String a_expiredtime, int a_state, String a_sourcetype, String a_remark) {
		this.f_userid = a_userid;
		this.f_language = a_language;
		this.f_email = a_email;
		this.f_groupname = a_groupname;
		this.f_expiredtime = a_expiredtime;
		this.f_state = a_state;
		this.f_sourcetype = a_sourcetype;
		this.f_remark = a_remark;
	}
	
	/**
	 * Copies field by field; since every field is a String or an int, the copy shares no mutable
	 * state with the original.
	 */
	public AccountInfoModel(AccountInfoModel that) {
		this.f_userid = that.f_userid;
		this.f_language = that.f_language;
		this.f_email = that.f_email;
		this.f_groupname = that.f_groupname;
		this.f_expiredtime = that.f_expiredtime;
		this.f_state = that.f_state;
		this.f_sourcetype = that.f_sourcetype;
		this.f_remark = that.f_remark;
	}	

	public String getUserid() {
		return f_userid;
	}
				
	public String getLanguage() {
		return f_language;
	}
		
	public String getEmail() {
		return f_email;
	}
			
	public String getGroupname() {
		return f_groupname;
	}
			
	public String getExpiredtime() {
		return f_expiredtime;
	}
			
	public int getState() {
		return f_state;
	}
			
	public String getSourcetype() {
		return f_sourcetype;
	}
			
	public String getRemark() {
		return f_remark;
	}

			
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}
			
	public void setLanguage(String a_language) {
		this.f_language = a_language;
	}
		
	public void setEmail(String a_email) {
		this.f_email = a_email;
	}
			
	public void setGroupname(String a_groupname) {
		this.f_groupname = a_groupname;
	}
			
	public void setExpiredtime(String a_expiredtime) {
		this.f_expiredtime = a_expiredtime;
	}
			
	public void setState(int a_state) {
		this.f_state = a_state;
	}
			
	public void setSourcetype(String a_sourcetype) {
		this.f_sourcetype = a_sourcetype;
	}
			
	public void setRemark(String a_remark) {
		this.f_remark = a_remark;
	}

		
	/**
	 * Prints every field, including email, and a null String appears as the text null, for example
	 * ' remark:null'.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AccountInfoModel=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" language:").append(this.f_language);
		sb.append(" email:").append(this.f_email);
		sb.append(" groupname:").append(this.f_groupname);
		sb.append(" expiredtime:").append(this.f_expiredtime);
		sb.append(" state:").append(this.f_state);
		sb.append(" sourcetype:").append(this.f_sourcetype);
		sb.append(" remark:").append(this.f_remark);

		return sb.toString();
	}
	
}
