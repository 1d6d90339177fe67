/*
 * Holds an account, a service id, a current state and a desired state in a mutable bean whose four
 * fields all default to 0, with a copy constructor and a one-line toString.
 */
package com.zallenor.api.servicegateway;

public class UpdateUserStateRequest{

	private long f_account = 0;
	private int f_serviceid = 0;
	private int f_currentstate = 0;
	private int f_desiredstate = 0;

	public UpdateUserStateRequest() {
	}

	public UpdateUserStateRequest(long a_account, int a_serviceid, int a_currentstate, int a_desiredstate) {
		f_account = a_account;
		f_serviceid = a_serviceid;
		f_currentstate = a_currentstate;
		f_desiredstate = a_desiredstate;
	}

	//copy constructor
	public UpdateUserStateRequest(UpdateUserStateRequest that) {
		// Copies all four fields; that must not be null.
		f_account = that.f_account;
		f_serviceid = that.f_serviceid;
		f_currentstate = that.f_currentstate;
		f_desiredstate = that.f_desiredstate; 
	}

	public long getAccount(){
		return f_account;
	}

	public int getServiceid(){
		return f_serviceid;
	}

	public int getCurrentstate(){
		return f_currentstate;
	}

	public int getDesiredstate(){
		return f_desiredstate;
	}

	public void setAccount(long a_account){
		f_account = a_account;
	}

	public void setServiceid(int a_serviceid){
		f_serviceid = a_serviceid;
	}

	public void setCurrentstate(int a_currentstate){
		f_currentstate = a_currentstate;
	}

	public void setDesiredstate(int a_desiredstate){
		f_desiredstate = a_desiredstate;
	}

	//toString
	@Override
	public String toString(){
		// For account 7, service id 2, current state 1 and desired state 3 this gives
		// "UpdateUserStateRequest=> account:7 serviceid:2 currentstate:1 desiredstate:3".
		StringBuilder sb = new StringBuilder("UpdateUserStateRequest=>");
		sb.append(" account").append(':').append(f_account);
		sb.append(" serviceid").append(':').append(f_serviceid);
		sb.append(" currentstate").append(':').append(f_currentstate);
		sb.append(" desiredstate").append(':').append(f_desiredstate);
		return sb.toString();
	}//end toString

}//end UpdateUserStateRequest
