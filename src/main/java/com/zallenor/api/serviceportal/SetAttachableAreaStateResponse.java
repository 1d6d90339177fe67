/*
 * Holds the single integer status returned for a setattachableareastate call, with a copy
 * constructor and a toString that prints it; status starts at 0 unless set.
 */
package com.zallenor.api.serviceportal;

public class SetAttachableAreaStateResponse {

	private int f_status = 0;

	public SetAttachableAreaStateResponse() {
	}

	public SetAttachableAreaStateResponse(int a_status) {
		f_status  =  a_status;
	}

	public SetAttachableAreaStateResponse(SetAttachableAreaStateResponse that) {
		this.f_status  =  that.f_status;
	}

	public int  getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		this.f_status  =  a_status;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SetAttachableAreaStateResponse=>");
		sb.append(" status:"); sb.append(f_status);
		return sb.toString();
	}

}
