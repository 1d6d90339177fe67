/*
 * Mutable value object pairing a ticket string with a user id. Both start null and are set by the
 * two-argument constructor, the copy constructor or the setters, with no checks on the values.
 */
package com.zallenor.api.authenticationbroker;

/**
 * Java Value Object.
 */
public class TicketAuthenticationRequest {
	/**
	 * 憑證碼
	 */
	private String f_ticket = null;

	/**
	 * 由客戶端提供
	 */
	private String f_userid = null;

	/**
	 * Default Constructor
	 */
	public TicketAuthenticationRequest() {
		super();
	}

	/**
	 * Constructor
	 */
	public TicketAuthenticationRequest(
		final String a_ticket,
		final String a_userid
	) {
		super();

		f_ticket = a_ticket;
		f_userid = a_userid;
	}

	/**
	 * Copy constructor.
	 */
	public TicketAuthenticationRequest(TicketAuthenticationRequest that) {
		this.f_ticket = that.f_ticket;
		this.f_userid = that.f_userid;
	}

	public String getTicket() {
		return f_ticket;
	}

	public String getUserid() {
		return f_userid;
	}


	public void setTicket(String a_ticket) {
		f_ticket = a_ticket;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}


	/**
	 * Prints both fields, the ticket included; a null field prints as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TicketAuthenticationRequest=>");
			sb.append(" ticket:").append(f_ticket);
			sb.append(" userid:").append(f_userid);
		return sb.toString();
	}

}
