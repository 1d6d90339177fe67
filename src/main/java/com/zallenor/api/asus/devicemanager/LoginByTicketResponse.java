/*
 * Holds the values of a login-by-ticket reply as a mutable bean: an int status and thirteen
 * strings, each with a plain getter and setter that neither checks nor converts anything.
 * LoginByTicketResponseStaxUtil fills instances through the all-arguments constructor while
 * parsing a loginbyticket element. It reads them back through the getters when writing XML, where
 * a null string leaves its element out. toString joins every field into one labelled line.
 */
package com.zallenor.api.asus.devicemanager;

public class LoginByTicketResponse {
	/**
	 * Status defaults to 0, which is also what the parser keeps when the reply has no status
	 * element, so 0 cannot tell an absent status from an explicit 0.
	 */
	private int f_status=0;
	/**
	 * Every string field starts null; null is the not-present marker the XML writers check before
	 * emitting an element, so an empty string is not the same as unset.
	 */
	private String f_usersvclevel=null;
	private String f_cusid=null;
	private String f_userticket=null;
	private String f_usernickname=null;
	private String f_userlastname=null;
	private String f_ssoflag=null;
	private String f_deviceid=null;
	private String f_deviceticket=null;
	private String f_relayinfo=null;
	private String f_stuninfo=null;
	private String f_turninfo=null;
	private String f_deviceticketexpiretime=null;
	private String f_time=null;

	/**
	 * Leaves status 0 and all strings null; written out, such an instance yields a root holding
	 * only a status element.
	 */
	public LoginByTicketResponse() {
	}

	/**
	 * Arguments follow field order; all but the first are Strings, so swapping two of them still
	 * compiles and silently stores values in the wrong fields. The parser's call relies on this
	 * order.
	 */
	public LoginByTicketResponse(int a_status, String a_usersvclevel, String a_cusid, String a_userticket, String a_usernickname, String a_userlastname, String a_ssoflag, String a_deviceid, String a_deviceticket, String a_relayinfo, String a_stuninfo, String a_turninfo, String a_deviceticketexpiretime, String a_time) {
		f_status=a_status;
		f_usersvclevel=a_usersvclevel;
		f_cusid=a_cusid;
		f_userticket=a_userticket;
		f_usernickname=a_usernickname;
		f_userlastname=a_userlastname;
		f_ssoflag=a_ssoflag;
		f_deviceid=a_deviceid;
		f_deviceticket=a_deviceticket;
		f_relayinfo=a_relayinfo;
		f_stuninfo=a_stuninfo;
		f_turninfo=a_turninfo;
		f_deviceticketexpiretime=a_deviceticketexpiretime;
		f_time=a_time;
	}

	/**
	 * Copies each field reference; because the strings are immutable, later setter calls on either
	 * object do not affect the other. Passing null throws NullPointerException on the first field
	 * read.
	 */
	public LoginByTicketResponse(LoginByTicketResponse that) {
		f_status=that.f_status;
		f_usersvclevel=that.f_usersvclevel;
		f_cusid=that.f_cusid;
		f_userticket=that.f_userticket;
		f_usernickname=that.f_usernickname;
		f_userlastname=that.f_userlastname;
		f_ssoflag=that.f_ssoflag;
		f_deviceid=that.f_deviceid;
		f_deviceticket=that.f_deviceticket;
		f_relayinfo=that.f_relayinfo;
		f_stuninfo=that.f_stuninfo;
		f_turninfo=that.f_turninfo;
		f_deviceticketexpiretime=that.f_deviceticketexpiretime;
		f_time=that.f_time;
	}

	public int getStatus() {
		return f_status;
	}

	public String getUsersvclevel() {
		return f_usersvclevel;
	}

	public String getCusid() {
		return f_cusid;
	}

	public String getUserticket() {
		return f_userticket;
	}

	public String getUsernickname() {
		return f_usernickname;
	}

	public String getUserlastname() {
		return f_userlastname;
	}

	public String getSsoflag() {
		return f_ssoflag;
	}

	public String getDeviceid() {
		return f_deviceid;
	}

	public String getDeviceticket() {
		return f_deviceticket;
	}

	public String getRelayinfo() {
		return f_relayinfo;
	}

	public String getStuninfo() {
		return f_stuninfo;
	}

	public String getTurninfo() {
		return f_turninfo;
	}

	public String getDeviceticketexpiretime() {
		return f_deviceticketexpiretime;
	}

	public String getTime() {
		return f_time;
	}

	public void setStatus(int a_status) {
		f_status=a_status;
	}

	public void setUsersvclevel(String a_usersvclevel) {
		f_usersvclevel=a_usersvclevel;
	}

	public void setCusid(String a_cusid) {
		f_cusid=a_cusid;
	}

	public void setUserticket(String a_userticket) {
		f_userticket=a_userticket;
	}

	public void setUsernickname(String a_usernickname) {
		f_usernickname=a_usernickname;
	}

	public void setUserlastname(String a_userlastname) {
		f_userlastname=a_userlastname;
	}

	public void setSsoflag(String a_ssoflag) {
		f_ssoflag=a_ssoflag;
	}

	public void setDeviceid(String a_deviceid) {
		f_deviceid=a_deviceid;
	}

	public void setDeviceticket(String a_deviceticket) {
		f_deviceticket=a_deviceticket;
	}

	public void setRelayinfo(String a_relayinfo) {
		f_relayinfo=a_relayinfo;
	}

	public void setStuninfo(String a_stuninfo) {
		f_stuninfo=a_stuninfo;
	}

	public void setTurninfo(String a_turninfo) {
		f_turninfo=a_turninfo;
	}

	public void setDeviceticketexpiretime(String a_deviceticketexpiretime) {
		f_deviceticketexpiretime=a_deviceticketexpiretime;
	}

	public void setTime(String a_time) {
		f_time=a_time;
	}

	/**
	 * Appends each field as " label:value" in declaration order; StringBuilder prints a null field
	 * as "null", so a default instance renders as "LoginByTicketResponse=> status:0
	 * usersvclevel:null cusid:null ..." through time:null.
	 */
	public String toString() {
		StringBuilder sb=new StringBuilder("LoginByTicketResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" usersvclevel:").append(f_usersvclevel);
		sb.append(" cusid:").append(f_cusid);
		sb.append(" userticket:").append(f_userticket);
		sb.append(" usernickname:").append(f_usernickname);
		sb.append(" userlastname:").append(f_userlastname);
		sb.append(" ssoflag:").append(f_ssoflag);
		sb.append(" deviceid:").append(f_deviceid);
		sb.append(" deviceticket:").append(f_deviceticket);
		sb.append(" relayinfo:").append(f_relayinfo);
		sb.append(" stuninfo:").append(f_stuninfo);
		sb.append(" turninfo:").append(f_turninfo);
		sb.append(" deviceticketexpiretime:").append(f_deviceticketexpiretime);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}
}
