/*
 * Wraps a list of userid strings; the no-argument constructor leaves it null.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class UserList {
	private ArrayList<String> f_userid;

	public UserList() {
		f_userid = null;
	}

	public UserList(ArrayList<String> a_userid) {
		f_userid = a_userid;
	}

	public UserList(UserList that) {
		// Shares the same ArrayList rather than copying it, so adding an id through either object
		// shows in both.
		this.f_userid = that.f_userid;
	}

	// getters
	public ArrayList<String> getUserid(){return f_userid;}

	// setters
	public void setUserid(ArrayList<String> a_userid){f_userid = a_userid;}

	public String toString() {
		StringBuilder sb 	= new StringBuilder("UserList=>");
		sb.append(" userid:").append(f_userid);
		return sb.toString();
	}
}
