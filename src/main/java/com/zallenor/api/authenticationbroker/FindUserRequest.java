/*
 * Mutable holder for a single user id, with empty, value and copy constructors.
 */
package com.zallenor.api.authenticationbroker;

public class FindUserRequest {
	private String f_userid = null; 
	public FindUserRequest() {
	}
	public FindUserRequest(String a_userid) {
		f_userid = a_userid; 
	}
	public FindUserRequest(FindUserRequest that) {
		this.f_userid = that.f_userid; 
	}
	public String getUserid() {
		return f_userid; 
	}
	public void setUserid(String a_userid) {
		this.f_userid = a_userid; 
	}
	@Override 
	public String toString() {
		// Gives text such as "FindUserRequest=> userid:abc", or "userid:null" when unset.
		StringBuilder sb = new StringBuilder("FindUserRequest=>"); 
		sb.append(" userid:").append(f_userid); 
		return sb.toString(); 
	}
}
