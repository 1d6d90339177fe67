/*
 * Holds the int status of a modify-share-member reply, 0 unless set; the copy constructor and
 * toString use only that one field.
 */
package com.zallenor.api.projectspace;

public class ModifyShareMemberResponse {

	private int f_status = 0;

	public ModifyShareMemberResponse() {
	}

	public ModifyShareMemberResponse(int a_status) {
		this.f_status = a_status;
	}

	public ModifyShareMemberResponse(ModifyShareMemberResponse that) {
		this.f_status = that.f_status;
	}

	public int getStatus() {
		return f_status;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}
		
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ModifyShareMemberResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();
	}
}
