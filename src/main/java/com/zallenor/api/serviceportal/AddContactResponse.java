/*
 * Value object holding only the integer status of an add-contact reply, 0 by default; a fresh
 * instance prints as "AddContactResponse=> status:0".
 */
package com.zallenor.api.serviceportal;

public class AddContactResponse {

	private int f_status = 0;
	
	public AddContactResponse() {
		
	}
	
	public AddContactResponse(int a_status) {
		
		this.f_status = a_status;
		
	}
	
	public AddContactResponse(AddContactResponse that) {
		
		this.f_status = that.f_status;
		
	}
	
	public int getStatus() { return f_status; }
	
	public void setStatus(int a_status) { f_status = a_status; }
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AddContactResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
