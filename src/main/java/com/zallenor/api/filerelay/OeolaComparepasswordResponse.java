/*
 * Holds the single integer status of a comparepassword reply, defaulting to 0. The copy
 * constructor duplicates it, and toString renders a status of 3 as "OeolaComparepasswordResponse=>
 * status:3".
 */
package com.zallenor.api.filerelay;

public class OeolaComparepasswordResponse {

	/**
	 * 状态
	 */
	private int f_status = 0;

	public OeolaComparepasswordResponse() {
	}

	public OeolaComparepasswordResponse(int a_status) {
		f_status = a_status;
	}

	public OeolaComparepasswordResponse(OeolaComparepasswordResponse that) {
		f_status = that.f_status;
	}

	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("OeolaComparepasswordResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
