/*
 * Mutable holder for a single int status, which is 0 by default. The copy constructor and toString
 * work on that one value; for example, status 3 prints "SetClientUnrecoverableFilesResponse=>
 * status:3".
 */
package com.zallenor.api.filerelay;

@SuppressWarnings("unused")
public class SetClientUnrecoverableFilesResponse {
  	private int f_status = 0;
	
	public SetClientUnrecoverableFilesResponse() {
	}
	
	public SetClientUnrecoverableFilesResponse(int a_status) {
		f_status = a_status;
	}
	
  	/**
 	* Copy constructor.
 	**/ 	
  	public SetClientUnrecoverableFilesResponse(SetClientUnrecoverableFilesResponse that) {
		this.f_status = that.f_status;
  	}  	
  	
  	public int getStatus() {
 		return f_status;
	}
  	
  	public void setStatus(int a_status) {
 		f_status = a_status;
	}
   	 	
	public java.lang.String toString() {
		StringBuilder sb = new StringBuilder("SetClientUnrecoverableFilesResponse=>");
		sb.append(" status:").append(f_status);
		return sb.toString();		
	}
}
