/*
 * Mutable result of a find-user call: an integer status plus two optional strings, dn and
 * accountsourcetype. Status defaults to 0 and the strings to null, both with the empty constructor
 * and when the XML omits them.
 */
package com.zallenor.api.authenticationbroker;

public class FindUserResponse {
	private int f_status = 0; 
	private String f_dn = null; 
	private String f_accountsourcetype = null; 
	public FindUserResponse() {
	}
	public FindUserResponse(int a_status, String a_dn, String a_accountsourcetype) {
		f_status = a_status; 
		f_dn = a_dn; 
		f_accountsourcetype = a_accountsourcetype; 
	}
	/**
	 * Copies all three fields; since String is immutable, the two objects can only diverge through
	 * the setters.
	 */
	public FindUserResponse(FindUserResponse that) {
		this.f_status = that.f_status; 
		this.f_dn = that.f_dn; 
		this.f_accountsourcetype = that.f_accountsourcetype; 
	}
	public int getStatus() {
		return f_status; 
	}
	public String getDn() {
		return f_dn; 
	}
	public String getAccountsourcetype() {
		return f_accountsourcetype; 
	}
	public void setStatus(int a_status) {
		this.f_status = a_status; 
	}
	public void setDn(String a_dn) {
		this.f_dn = a_dn; 
	}
	public void setAccountsourcetype(String a_accountsourcetype) {
		this.f_accountsourcetype = a_accountsourcetype; 
	}
	@Override 
	public String toString() {
		StringBuilder sb = new StringBuilder("FindUserResponse=>"); 
		sb.append(" status:").append(f_status); 
		sb.append(" dn:").append(f_dn); 
		sb.append(" accountsourcetype:").append(f_accountsourcetype); 
		return sb.toString(); 
	}
}
