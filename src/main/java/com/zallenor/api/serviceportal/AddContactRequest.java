/*
 * Holds the four string fields contactuserid, message, language and service, all null by default.
 * The copy constructor copies the four references, which leaves no shared mutable state because
 * String is immutable.
 */
package com.zallenor.api.serviceportal;

public class AddContactRequest {

	private String f_contactuserid = null;
	private String f_message = null;
	private String f_language = null;
	private String f_service = null;
	
	public AddContactRequest() {
		
	}
	
	public AddContactRequest(String a_contactuserid, String a_message, String a_language, String a_service) {
		
		this.f_contactuserid = a_contactuserid;
		this.f_message = a_message;
		this.f_language = a_language;
		this.f_service = a_service;
		
	}
	
	public AddContactRequest(AddContactRequest that) {
		
		this.f_contactuserid = that.f_contactuserid;
		this.f_message = that.f_message;
		this.f_language = that.f_language;
		this.f_service = that.f_service;
		
	}
	
	public String getContactuserid() { return f_contactuserid; }
	public String getMessage() { return f_message; }
	public String getLanguage() { return f_language; }
	public String getService() { return f_service; }
	
	public void setContactuserid(String a_contactuserid) { f_contactuserid = a_contactuserid; }
	public void setMessage(String a_message) { f_message = a_message; }
	public void setLanguage(String a_language) { f_language = a_language; }
	public void setService(String a_service) { f_service = a_service; }
	
	/**
	 * Only contactuserid and service are printed; message and language never appear, e.g.
	 * "AddContactRequest=> contactuserid:u1 service:null".
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AddContactRequest=>");
		sb.append(" contactuserid:").append(f_contactuserid);
		sb.append(" service:").append(f_service);
		return sb.toString();
	}
}
