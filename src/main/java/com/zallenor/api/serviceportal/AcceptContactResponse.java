/*
 * Holds a single int status, defaulting to 0, with a value constructor, a copy constructor, a
 * getter, a setter, and a toString that prints the status.
 */
package com.zallenor.api.serviceportal;

public class AcceptContactResponse {
	//field type && name
	private int	f_status = 0;
	//constructor
	public AcceptContactResponse() {
	}
	public AcceptContactResponse(int a_status) {
		f_status = a_status;
	}
	public AcceptContactResponse(AcceptContactResponse that) {
		this.f_status = that.f_status;
	}
	//getters public
	public int getStatus() {
		return f_status;
	}
	//setters public
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}
	//toString
	public String toString() {
		StringBuilder sb = new StringBuilder("AcceptContactResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
