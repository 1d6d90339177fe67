/*
 * Holds the status and user state of an update-user-state reply; both ints default to 0, the copy
 * constructor copies both, and toString gives for example "UpdateUserStateResponse=> status:1
 * userstate:2".
 */
package com.zallenor.api.servicegateway;

public class UpdateUserStateResponse {
	private int f_status;
	private int f_userstate;

	public UpdateUserStateResponse() {
		f_status = 0;
		f_userstate = 0;
	}

	/**
	 * Stores both values as given, with no range check.
	 */
	public UpdateUserStateResponse(int a_status, int a_userstate) {
		f_status = a_status;
		f_userstate = a_userstate;
	}

	public UpdateUserStateResponse(UpdateUserStateResponse that) {
		this.f_status = that.f_status;
		this.f_userstate = that.f_userstate;
	}

	// getters
	public int getStatus(){return f_status;}
	public int getUserstate(){return f_userstate;}

	// setters
	public void setStatus(int a_status){f_status = a_status;}
	public void setUserstate(int a_userstate){f_userstate = a_userstate;}

	public String toString() {
		StringBuilder sb 	= new StringBuilder("UpdateUserStateResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" userstate:").append(f_userstate);
		return sb.toString();
	}
}
