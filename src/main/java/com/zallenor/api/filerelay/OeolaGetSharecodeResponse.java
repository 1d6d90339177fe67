/*
 * Carries a getsharecode reply: a share code string, an integer status and an ifpasswd string.
 * Status defaults to 0 and the strings default to null. The copy constructor duplicates all three
 * fields, and toString lists them in a fixed order.
 */
package com.zallenor.api.filerelay;

public class OeolaGetSharecodeResponse {

	/**
	 * 分享码
	 */
	private String f_sharecode = null;

	/**
	 * 状态
	 */
	private int f_status = 0;

	/**
	 * Kept as raw text; unlike status, it is never parsed into a number or boolean by the XML
	 * reader.
	 */
	private String f_ifpasswd = null;

	public OeolaGetSharecodeResponse() {
	}

	public OeolaGetSharecodeResponse(String a_sharecode, int a_status, String a_ifpasswd) {
		f_sharecode = a_sharecode;
		f_status = a_status;
		f_ifpasswd = a_ifpasswd;
	}

	/**
	 * Copies each field. The strings are immutable, so the copy and the original stay independent
	 * under the setters.
	 */
	public OeolaGetSharecodeResponse(OeolaGetSharecodeResponse that) {
		f_sharecode = that.f_sharecode;
		f_status = that.f_status;
		f_ifpasswd = that.f_ifpasswd;
	}

	public String getSharecode() {
		return f_sharecode;
	}

	public int getStatus() {
		return f_status;
	}

	public String getIfpasswd() {
		return f_ifpasswd;
	}

	public void setSharecode(String a_sharecode) {
		f_sharecode = a_sharecode;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setIfpasswd(String a_ifpasswd) {
		f_ifpasswd = a_ifpasswd;
	}


	/**
	 * Null strings print as "null", so a default instance gives "OeolaGetSharecodeResponse=>
	 * sharecode:null status:0 ifpasswd:null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("OeolaGetSharecodeResponse=>");
		sb.append(" sharecode:").append(f_sharecode);
		sb.append(" status:").append(f_status);
		sb.append(" ifpasswd:").append(f_ifpasswd);
		return sb.toString();
	}
}
