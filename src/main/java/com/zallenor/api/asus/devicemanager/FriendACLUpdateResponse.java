/*
 * Holds an integer status, a list of UpdateDetail entries and a time string, as read and written
 * by FriendACLUpdateResponseStaxUtil. The no-argument constructor leaves status at 0 and the other
 * fields null. The copy constructor shares the same list object rather than copying it, so changes
 * to the list show through both instances.
 */
package com.zallenor.api.asus.devicemanager;

public class FriendACLUpdateResponse  {
	private int f_status = 0;
	private java.util.ArrayList<UpdateDetail> f_updatedetail = null;
	private String f_time = null;


	public FriendACLUpdateResponse(){}
	public FriendACLUpdateResponse(int a_status,java.util.ArrayList<UpdateDetail> a_updatedetail,String a_time)  {
		this.f_status = a_status;
		this.f_updatedetail = a_updatedetail;
		this.f_time = a_time;
	}
	public FriendACLUpdateResponse(FriendACLUpdateResponse that) {
		this.f_status = that.f_status;
		this.f_updatedetail = that.f_updatedetail;
		this.f_time = that.f_time;
	}
	public int getStatus() {
		return this.f_status;
	}
	public java.util.ArrayList<UpdateDetail> getUpdatedetail() {
		return this.f_updatedetail;
	}
	public String getTime() {
		return this.f_time;
	}

	public void setStatus(int a_status){
		this.f_status =  a_status;
	}
	public void setUpdatedetail(java.util.ArrayList<UpdateDetail> a_updatedetail){
		this.f_updatedetail =  a_updatedetail;
	}
	public void setTime(String a_time){
		this.f_time =  a_time;
	}

	/**
	 * The list is printed through ArrayList.toString, so each entry appears by its own toString,
	 * and null fields print as "null".
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder("FriendACLUpdateResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" updatedetail:").append(this.f_updatedetail);
		sb.append(" time:").append(this.f_time);
		return sb.toString();
	}

}
