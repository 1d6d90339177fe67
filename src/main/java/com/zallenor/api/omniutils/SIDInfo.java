/*
 * Plain holder for a sid, a program key and two integer fields, state and approve, with accessors,
 * a copy constructor and a debug toString.
 */
package com.zallenor.api.omniutils;

public class SIDInfo {
	/**
	 * Strings default to null and ints to 0. SIDInfoStaxUtil leaves out null strings when writing,
	 * but it writes both ints every time.
	 */
	private String f_sid = null;
	private String f_programkey = null;
	private int f_state = 0;
	private int f_approve = 0;

	public SIDInfo() {
	}

	public SIDInfo(String a_sid, String a_programkey, int a_state, int a_approve) {
		this.f_sid = a_sid;
		this.f_programkey = a_programkey;
		this.f_state = a_state;
		this.f_approve = a_approve;
	}

	/**
	 * Copies field by field, and because the strings are immutable the copy shares nothing that
	 * can change.
	 */
	public SIDInfo(SIDInfo that) {
		this.f_sid = that.f_sid;
		this.f_programkey = that.f_programkey;
		this.f_state = that.f_state;
		this.f_approve = that.f_approve;
	}

	public String getSid() {
		return f_sid;
	}

	public String getProgramkey() {
		return f_programkey;
	}

	public int getState() {
		return f_state;
	}

	public int getApprove() {
		return f_approve;
	}

	public void setSid(String a_sid) {
		this.f_sid = a_sid;
	}

	public void setProgramkey(String a_programkey) {
		this.f_programkey = a_programkey;
	}

	public void setState(int a_state) {
		this.f_state = a_state;
	}

	public void setApprove(int a_approve) {
		this.f_approve = a_approve;
	}

	/**
	 * Null strings print as the text null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SIDInfo=>");
		sb.append(" sid:").append(this.f_sid);
		sb.append(" programkey:").append(this.f_programkey);
		sb.append(" state:").append(this.f_state);
		sb.append(" approve:").append(this.f_approve);
		return sb.toString();
	}
}
