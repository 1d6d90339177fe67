/*
 * Result of an acquire-lock call. It holds an int status, 0 when unset, with any int accepted, and
 * the lock session id, null when unset. The copy constructor copies both fields, and toString
 * prints them as they are.
 */
package com.zallenor.api.metadata;

public class AcquireLockResponse {
    private int f_status = 0;
    /**互斥鎖ID*/
    private String f_sessionid = null;

	public AcquireLockResponse(){}
	public AcquireLockResponse(int a_status,String a_sessionid){
		f_status = a_status;
		f_sessionid = a_sessionid;
	}
	public AcquireLockResponse(AcquireLockResponse that){
		f_status = that.f_status;
		f_sessionid = that.f_sessionid;
	}

	public int getStatus(){
		return f_status;
	}
	public String getSessionid(){
		return f_sessionid;
	}
	public void setStatus(int a_status){
		f_status = a_status;
	}
	public void setSessionid(String a_sessionid){
		f_sessionid = a_sessionid;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("AcquireLockResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" sessionid:").append(f_sessionid);
		return sb.toString();
	}
}
