/*
 * Holds the integer status returned for a quota update; it defaults to 0, and toString gives
 * "UpdateQuotaResponse=> status:0".
 */
package com.zallenor.api.servicegateway;

public class UpdateQuotaResponse{

	private int f_status = 0;

	public UpdateQuotaResponse() {
	}

	public UpdateQuotaResponse(int a_status) {
		f_status = a_status;
	}

	//copy constructor
	public UpdateQuotaResponse(UpdateQuotaResponse that) {
		// Copies the status; that must not be null.
		f_status = that.f_status;
	}

	public int getStatus(){
		return f_status;
	}

	public void setStatus(int a_status){
		f_status = a_status;
	}

	//toString
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("UpdateQuotaResponse=>");
		sb.append(" status").append(':').append(f_status);
		return sb.toString();
	}//end toString

}//end UpdateQuotaResponse
