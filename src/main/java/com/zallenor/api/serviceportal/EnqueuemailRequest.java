/*
 * Holds an Enqueuemail request as a mutable value object in which every field, credentials
 * included, is a String; nothing here checks or converts values. EnqueuemailRequestStaxUtil fills
 * it from XML and writes it back, and toString lists the fields for display.
 */
package com.zallenor.api.serviceportal;

public class EnqueuemailRequest {
	/**
	 * Every field starts null, which is also what an XML read leaves for any missing element.
	 */
	private String f_userid = null;
	private String f_password = null;
	/**
	 * Serviceid and type are kept as text here, unlike the int fields of EmailRequest, so no
	 * number parsing happens when they are read.
	 */
	private String f_serviceid = null;
	private String f_sender = null;
	private String f_receiver = null;
	private String f_type = null;
	private String f_parameters = null;

	public EnqueuemailRequest() {
	}

	public EnqueuemailRequest(String a_userid, String a_password, String a_serviceid, String a_sender, String a_receiver, String a_type, String a_parameters) {
		this.f_userid = a_userid;
		this.f_password = a_password;
		this.f_serviceid = a_serviceid;
		this.f_sender = a_sender;
		this.f_receiver = a_receiver;
		this.f_type = a_type;
		this.f_parameters = a_parameters;
	}

	/**
	 * Copies the references field by field; setters on the copy leave the source unchanged.
	 */
	public EnqueuemailRequest(EnqueuemailRequest that) {
		this.f_userid = that.f_userid;
		this.f_password = that.f_password;
		this.f_serviceid = that.f_serviceid;
		this.f_sender = that.f_sender;
		this.f_receiver = that.f_receiver;
		this.f_type = that.f_type;
		this.f_parameters = that.f_parameters;
	}

	public String getUserid() {
		return this.f_userid;
	}
	public String getPassword() {
		return this.f_password;
	}
	public String getServiceid() {
		return this.f_serviceid;
	}
	public String getSender() {
		return this.f_sender;
	}
	public String getReceiver() {
		return this.f_receiver;
	}
	public String getType() {
		return this.f_type;
	}
	public String getParameters() {
		return this.f_parameters;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}
	public void setPassword(String a_password) {
		this.f_password = a_password;
	}
	public void setServiceid(String a_serviceid) {
		this.f_serviceid = a_serviceid;
	}
	public void setSender(String a_sender) {
		this.f_sender = a_sender;
	}
	public void setReceiver(String a_receiver) {
		this.f_receiver = a_receiver;
	}
	public void setType(String a_type) {
		this.f_type = a_type;
	}
	public void setParameters(String a_parameters) {
		this.f_parameters = a_parameters;
	}

	/**
	 * Prints every field except f_password, for example EnqueuemailRequest=> userid:u1
	 * serviceid:null, with nulls shown as null.
	 */
	@Override
	public String toString() { 
		StringBuilder sb = new StringBuilder("EnqueuemailRequest=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" serviceid:").append(this.f_serviceid);
		sb.append(" sender:").append(this.f_sender);
		sb.append(" receiver:").append(this.f_receiver);
		sb.append(" type:").append(this.f_type);
		sb.append(" parameters:").append(this.f_parameters);
		return sb.toString();
	}

}
