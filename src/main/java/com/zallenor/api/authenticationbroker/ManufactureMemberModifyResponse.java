/*
 * Holds the single integer status of a member-modify reply, 0 by default, with a copy constructor
 * and a toString such as "ManufactureMemberModifyResponse=> status:0".
 */
package com.zallenor.api.authenticationbroker;

public class ManufactureMemberModifyResponse {

	private int f_status = 0;

	public ManufactureMemberModifyResponse() {
	}

	public ManufactureMemberModifyResponse(int a_status) {
		this.f_status = a_status;
	}

	public ManufactureMemberModifyResponse(ManufactureMemberModifyResponse that) {
		this.f_status = that.f_status;
	}

	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ManufactureMemberModifyResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}

}
