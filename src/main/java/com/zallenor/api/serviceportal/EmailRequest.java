/*
 * Holds one email request as a mutable value object: a long account, an int service id and type,
 * and sender, receiver and parameters strings. EmailRequestStaxUtil builds it from XML and writes
 * it back out, and toString gives a one-line dump of every field.
 */
package com.zallenor.api.serviceportal;

public class EmailRequest {
	/**
	 * Numeric fields start at 0 and strings at null, which is what the no-argument constructor and
	 * an XML read with missing elements leave in place.
	 */
	private long f_account = 0;
	private int f_serviceid = 0;
	private String f_sender = null;
	private String f_receiver = null;
	private int f_type = 0;
	private String f_parameters = null;

	public EmailRequest() {
	}

	public EmailRequest(long a_account, int a_serviceid, String a_sender, String a_receiver, int a_type, String a_parameters) {
		this.f_account = a_account;
		this.f_serviceid = a_serviceid;
		this.f_sender = a_sender;
		this.f_receiver = a_receiver;
		this.f_type = a_type;
		this.f_parameters = a_parameters;
	}

	/**
	 * Copies field by field; the string references are shared, but setters on the copy leave the
	 * source unchanged.
	 */
	public EmailRequest(EmailRequest that) {
		this.f_account = that.f_account;
		this.f_serviceid = that.f_serviceid;
		this.f_sender = that.f_sender;
		this.f_receiver = that.f_receiver;
		this.f_type = that.f_type;
		this.f_parameters = that.f_parameters;
	}

	public long getAccount() {
		return this.f_account;
	}
	public int getServiceid() {
		return this.f_serviceid;
	}
	public String getSender() {
		return this.f_sender;
	}
	public String getReceiver() {
		return this.f_receiver;
	}
	public int getType() {
		return this.f_type;
	}
	public String getParameters() {
		return this.f_parameters;
	}

	public void setAccount(long a_account) {
		this.f_account = a_account;
	}
	public void setServiceid(int a_serviceid) {
		this.f_serviceid = a_serviceid;
	}
	public void setSender(String a_sender) {
		this.f_sender = a_sender;
	}
	public void setReceiver(String a_receiver) {
		this.f_receiver = a_receiver;
	}
	public void setType(int a_type) {
		this.f_type = a_type;
	}
	public void setParameters(String a_parameters) {
		this.f_parameters = a_parameters;
	}

	/**
	 * Null strings print as the word null, for example account:7 serviceid:0 sender:null.
	 */
	@Override
	public String toString() { 
		StringBuilder sb = new StringBuilder("EmailRequest=>");
		sb.append(" account:").append(this.f_account);
		sb.append(" serviceid:").append(this.f_serviceid);
		sb.append(" sender:").append(this.f_sender);
		sb.append(" receiver:").append(this.f_receiver);
		sb.append(" type:").append(this.f_type);
		sb.append(" parameters:").append(this.f_parameters);
		return sb.toString();
	}

}
