/*
 * Holds one int status, 0 unless set, with a copying constructor and a toString that prints it;
 * the StAX code below always writes this value, so 0 is sent as well.
 */
package com.zallenor.api.serviceportal;

public class NewConfirmRegistrationResponse {

	private int f_status=0;

	public NewConfirmRegistrationResponse() {

	}

	public NewConfirmRegistrationResponse(int a_status) {
		f_status = a_status;
	}

	public NewConfirmRegistrationResponse(NewConfirmRegistrationResponse that) {
	  	f_status = that.f_status;
	}

	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder( "NewConfirmRegistrationResponse=>" );
	  	sb.append( " status:" ).append( f_status );
	  	return sb.toString();
	}

}
