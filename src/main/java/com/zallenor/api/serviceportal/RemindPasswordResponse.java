/*
 * Holds the status of a remind-password reply as a primitive int, so it is 0 until set and can
 * never be absent.
 */
package com.zallenor.api.serviceportal;

/**
 * <code>RemindPasswordResponse</code> is a response object
 */


public class RemindPasswordResponse{
	private int f_status = 0;
	

	public RemindPasswordResponse(){}
	
	public RemindPasswordResponse(
	 int a_status)
	{
		f_status = a_status;
	}
	
	public RemindPasswordResponse(RemindPasswordResponse that) {
		f_status = that.f_status;
	}

	public int getStatus(){
		return f_status;
	}
	

	
	public void setStatus(int a_status){
		f_status = a_status;
	}

	
	public String toString(){
		StringBuilder sb = new StringBuilder("RemindPasswordResponse=>");
	 	sb.append(" status:").append(f_status);
		return sb.toString();
	}
	
}
