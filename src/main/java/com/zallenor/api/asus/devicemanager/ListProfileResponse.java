/*
 * Mutable holder for a list-profile reply: an int status, a list of Profile entries, and two
 * strings for the device ticket expire time and a time value, with getters, setters and a
 * field-by-field toString.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class ListProfileResponse {

	/**
	 * The no-argument constructor leaves status at 0 and the other three fields null.
	 */
	private int f_status = 0;
	private ArrayList<Profile> f_profile = null;
	private String f_deviceticketexpiretime = null;
	private String f_time = null;

	public ListProfileResponse() {
	}

	public ListProfileResponse(int a_status, ArrayList<Profile> a_profile, String a_deviceticketexpiretime, String a_time) {
		this.f_status = a_status;
		this.f_profile = a_profile;
		this.f_deviceticketexpiretime = a_deviceticketexpiretime;
		this.f_time = a_time;
	}

	/**
	 * Shallow copy: the new object shares the same profile list as that, so adding or removing
	 * entries through either object is seen by both.
	 */
	public ListProfileResponse(ListProfileResponse that) {
		this.f_status = that.f_status;
		this.f_profile = that.f_profile;
		this.f_deviceticketexpiretime = that.f_deviceticketexpiretime;
		this.f_time = that.f_time;
	}

	public int getStatus() {
		return f_status;
	}

	public ArrayList<Profile> getProfile() {
		return f_profile;
	}

	public String getDeviceticketexpiretime() {
		return f_deviceticketexpiretime;
	}

	public String getTime() {
		return f_time;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setProfile(ArrayList<Profile> a_profile) {
		f_profile = a_profile;
	}

	public void setDeviceticketexpiretime(String a_deviceticketexpiretime) {
		f_deviceticketexpiretime = a_deviceticketexpiretime;
	}

	public void setTime(String a_time) {
		f_time = a_time;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ListProfileResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" profile:").append(f_profile);
		sb.append(" deviceticketexpiretime:").append(f_deviceticketexpiretime);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}

}
