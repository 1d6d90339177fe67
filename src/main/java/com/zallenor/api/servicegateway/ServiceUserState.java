/*
 * Mutable data holder for a service id, a user state code and two extension times kept as plain
 * strings, with a copy constructor and a toString that lists all four fields.
 */
package com.zallenor.api.servicegateway;

public class ServiceUserState {

	/**
	 * The numeric fields default to 0 and the time fields to null, and the no-argument constructor
	 * leaves those defaults in place. ServiceUserStateStaxUtil always writes the two numbers and
	 * skips null times.
	 */
	private int f_serviceid = 0;
	private int f_userstate = 0;
	private String f_extensionstarttime = null;
	private String f_extensionendtime = null;

	public ServiceUserState() {
	}

	public ServiceUserState(int a_serviceid, int a_userstate, String a_extensionstarttime, String a_extensionendtime) {
		f_serviceid = a_serviceid;
		f_userstate = a_userstate;
		f_extensionstarttime = a_extensionstarttime;
		f_extensionendtime = a_extensionendtime;
	}

	/**
	 * Copies field by field, so the String fields share the same immutable instances; a null
	 * argument throws NullPointerException.
	 */
	public ServiceUserState(ServiceUserState that) {
		f_serviceid = that.f_serviceid;
		f_userstate = that.f_userstate;
		f_extensionstarttime = that.f_extensionstarttime;
		f_extensionendtime = that.f_extensionendtime;
	}

	public int getServiceid() {
		return f_serviceid;
	}

	public int getUserstate() {
		return f_userstate;
	}

	public String getExtensionstarttime() {
		return f_extensionstarttime;
	}

	public String getExtensionendtime() {
		return f_extensionendtime;
	}

	public void setServiceid(int a_serviceid) {
		f_serviceid = a_serviceid;
	}

	public void setUserstate(int a_userstate) {
		f_userstate = a_userstate;
	}

	public void setExtensionstarttime(String a_extensionstarttime) {
		f_extensionstarttime = a_extensionstarttime;
	}

	public void setExtensionendtime(String a_extensionendtime) {
		f_extensionendtime = a_extensionendtime;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ServiceUserState=>");
		sb.append(" serviceid:").append(f_serviceid);
		sb.append(" userstate:").append(f_userstate);
		sb.append(" extensionstarttime:").append(f_extensionstarttime);
		sb.append(" extensionendtime:").append(f_extensionendtime);
		return sb.toString();
	}
}
