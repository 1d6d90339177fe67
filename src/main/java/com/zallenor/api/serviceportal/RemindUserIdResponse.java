/*
 * Holds the status of a remind-user-id reply as a primitive int, which is 0 until set and never
 * null.
 */
package com.zallenor.api.serviceportal;

/**
 * <code>RemindUserIdResponse</code> is a response object
 */


public class RemindUserIdResponse{
	private int f_status = 0;
	

	public RemindUserIdResponse(){}
	
	public RemindUserIdResponse(
	 int a_status)
	{
		f_status = a_status;
	}
	
	public RemindUserIdResponse(RemindUserIdResponse that) {
		f_status = that.f_status;
	}

	public int getStatus(){
		return f_status;
	}
	

	
	public void setStatus(int a_status){
		f_status = a_status;
	}

	
	public String toString(){
		StringBuilder sb = new StringBuilder("RemindUserIdResponse=>");
	 	sb.append(" status:").append(f_status);
		return sb.toString();
	}
	
}
