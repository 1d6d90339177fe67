/*
 * Mutable result of a password check. It holds an int status that defaults to 0 and a nullable
 * Integer ifpassword, where null marks an absent value. The copy constructor and toString cover
 * both fields, and toString prints a null ifpassword as null.
 */
package com.zallenor.api.filerelay;

public class OeolaCheckPasswordResponse {
	private int	f_status = 0;
	private Integer	f_ifpassword = null;

	public OeolaCheckPasswordResponse(){
	}

	public OeolaCheckPasswordResponse(int a_status,Integer a_ifpassword){
		f_status = a_status;
		f_ifpassword = a_ifpassword;
	}

	public OeolaCheckPasswordResponse(OeolaCheckPasswordResponse that) {
		this.f_status = that.f_status;
		this.f_ifpassword = that.f_ifpassword;

	}

	public int getStatus() {
		return f_status;
	}
	public Integer getIfpassword() {
		return f_ifpassword;
	}
	
	public void setStatus(int a_status) {
		f_status = a_status;
	}
	public void setIfpassword(Integer a_ifpassword) {
		f_ifpassword = a_ifpassword;
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("OeolaCheckPasswordResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" ifpassword:").append(f_ifpassword);
		return sb.toString();
	}
}
