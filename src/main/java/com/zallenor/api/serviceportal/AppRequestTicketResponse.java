/*
 * Holds the result of an app ticket request: an int status that is 0 unless set, and a ticket
 * string. The ticket is null unless set, and AppRequestTicketResponseStaxUtil leaves it out of the
 * XML while it is null.
 */
package com.zallenor.api.serviceportal;

public class AppRequestTicketResponse {
	private int f_status = 0;
	private String f_appticket = null;

	public AppRequestTicketResponse() {
	}

	public AppRequestTicketResponse(int a_status, String a_appticket) {
		f_status = a_status;
		f_appticket = a_appticket;
	}

	/**
	 * copy constructor
	 */
	public AppRequestTicketResponse(AppRequestTicketResponse that) {
		// A null argument throws NullPointerException on the first field read.
		this.f_status = that.f_status;
		this.f_appticket = that.f_appticket;
	}

	public int getStatus() {
		return this.f_status;
	}

	public String getAppticket() {
		return this.f_appticket;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setAppticket(String a_appticket) {
		f_appticket = a_appticket;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AppRequestTicketResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" appticket:").append(this.f_appticket);
		return sb.toString();
	}
}
