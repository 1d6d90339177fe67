/*
 * Holds the single integer status of an internal activation reply; it defaults to 0 with the
 * no-argument constructor, and the copy constructor duplicates that value.
 */
package com.zallenor.api.authenticationbroker;

public class InternalActivationResponse{
	private int f_status = 0;

	public InternalActivationResponse(){}

	public InternalActivationResponse(int a_status){
		this.f_status = a_status;
	}

	public InternalActivationResponse(InternalActivationResponse that){
		this.f_status = that.f_status;
	}

	public int getStatus(){
		return this.f_status;
	}

	public void setStatus(int a_status){
		this.f_status = a_status;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder("InternalActivationResponse=>");
		sb.append(" status:").append(this.f_status);
		return sb.toString();
	}
}
