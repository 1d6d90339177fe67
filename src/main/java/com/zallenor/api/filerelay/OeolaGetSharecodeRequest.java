/*
 * Carries the fields of a getsharecode request: an int areaid, an int isfolder flag, an optional
 * userid string and an optional Long ffid. Primitive fields default to 0 and object fields to
 * null. The XML writers in OeolaGetSharecodeRequestStaxUtil leave out any field that is null.
 */
package com.zallenor.api.filerelay;

public class OeolaGetSharecodeRequest {

	private int f_areaid = 0;

	private String f_userid = null;

	/**
	 * 是否是目录
	 */
	private int f_isfolder = 0;

	private Long f_ffid = null;

	public OeolaGetSharecodeRequest() {
	}

	public OeolaGetSharecodeRequest(int a_areaid, String a_userid, int a_isfolder, Long a_ffid) {
		f_areaid = a_areaid;
		f_userid = a_userid;
		f_isfolder = a_isfolder;
		f_ffid = a_ffid;
	}

	/**
	 * Copies each field. The String and Long references are shared, but both types are immutable,
	 * so a setter on one object never changes the other.
	 */
	public OeolaGetSharecodeRequest(OeolaGetSharecodeRequest that) {
		f_areaid = that.f_areaid;
		f_userid = that.f_userid;
		f_isfolder = that.f_isfolder;
		f_ffid = that.f_ffid;
	}

	public int getAreaid() {
		return f_areaid;
	}

	public String getUserid() {
		return f_userid;
	}

	public int getIsfolder() {
		return f_isfolder;
	}

	public Long getFfid() {
		return f_ffid;
	}

	public void setAreaid(int a_areaid) {
		f_areaid = a_areaid;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setIsfolder(int a_isfolder) {
		f_isfolder = a_isfolder;
	}

	public void setFfid(Long a_ffid) {
		f_ffid = a_ffid;
	}
	
	/**
	 * A null userid or ffid prints as "null", for example "OeolaGetSharecodeRequest=> areaid:1
	 * userid:null isfolder:0 ffid:null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("OeolaGetSharecodeRequest=>");
		sb.append(" areaid:").append(f_areaid);
		sb.append(" userid:").append(f_userid);
		sb.append(" isfolder:").append(f_isfolder);
		sb.append(" ffid:").append(f_ffid);
		return sb.toString();
	}
}
