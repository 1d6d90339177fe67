/*
 * Holds an accept-contact request made of a boolean isaccepted flag, an inviter and a service
 * name, with plain getters, setters and copy constructors.
 */
package com.zallenor.api.serviceportal;

public class AcceptContactRequest {
	//field type && name
	private boolean	f_isaccepted = false;
	private String	f_inviter = null;
	private String	f_service = null;
	//constructor
	public AcceptContactRequest() {
	}
	public AcceptContactRequest(boolean a_isaccepted, String a_inviter, String a_service) {
		f_isaccepted = a_isaccepted;
		f_inviter = a_inviter;
		f_service = a_service;
	}
	/**
	 * Copies field by field; the copy shares the String references of the source.
	 */
	public AcceptContactRequest(AcceptContactRequest that) {
		this.f_isaccepted = that.f_isaccepted;
		this.f_inviter = that.f_inviter;
		this.f_service = that.f_service;
	}
	//getters public
	public boolean getIsaccepted() {
		return f_isaccepted;
	}
	public String getInviter() {
		return f_inviter;
	}
	public String getService() {
		return f_service;
	}
	//setters public
	public void setIsaccepted(boolean a_isaccepted) {
		this.f_isaccepted = a_isaccepted;
	}
	public void setInviter(String a_inviter) {
		this.f_inviter = a_inviter;
	}
	public void setService(String a_service) {
		this.f_service = a_service;
	}
	//toString
	public String toString() {
		StringBuilder sb = new StringBuilder("AcceptContactRequest=>");
		sb.append(" isaccepted:").append(f_isaccepted);
		sb.append(" service:").append   (f_service);
		return sb.toString();
	}
}
