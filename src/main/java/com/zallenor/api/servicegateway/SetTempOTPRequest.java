/*
 * Mutable holder for a temp OTP request: a user id, the temp OTP, an expiry date kept as an
 * unparsed string and an int flag, with a copy constructor and a toString.
 */
package com.zallenor.api.servicegateway;

public class SetTempOTPRequest {

	private String f_userid = null;
	private String f_tempotp = null;
	private String f_expireddate = null;
	/**
	 * The flag is an int rather than a boolean, so it defaults to 0 and is always serialized; any
	 * value the caller sets is carried as is.
	 */
	private int f_isonetimeuseonly = 0;

	public SetTempOTPRequest() {
	}

	public SetTempOTPRequest(String a_userid, String a_tempotp, String a_expireddate, int a_isonetimeuseonly) {
		f_userid = a_userid;
		f_tempotp = a_tempotp;
		f_expireddate = a_expireddate;
		f_isonetimeuseonly = a_isonetimeuseonly;
	}

	/**
	 * Copies field by field, with the String fields sharing the same instances; a null argument
	 * throws NullPointerException.
	 */
	public SetTempOTPRequest(SetTempOTPRequest that) {
		f_userid = that.f_userid;
		f_tempotp = that.f_tempotp;
		f_expireddate = that.f_expireddate;
		f_isonetimeuseonly = that.f_isonetimeuseonly;
	}

	public String getUserid() {
		return f_userid;
	}

	public String getTempotp() {
		return f_tempotp;
	}

	public String getExpireddate() {
		return f_expireddate;
	}

	public int getIsonetimeuseonly() {
		return f_isonetimeuseonly;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setTempotp(String a_tempotp) {
		f_tempotp = a_tempotp;
	}

	public void setExpireddate(String a_expireddate) {
		f_expireddate = a_expireddate;
	}

	public void setIsonetimeuseonly(int a_isonetimeuseonly) {
		f_isonetimeuseonly = a_isonetimeuseonly;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("SetTempOTPRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" tempotp:").append(f_tempotp);
		sb.append(" expireddate:").append(f_expireddate);
		sb.append(" isonetimeuseonly:").append(f_isonetimeuseonly);
		return sb.toString();
	}
}
