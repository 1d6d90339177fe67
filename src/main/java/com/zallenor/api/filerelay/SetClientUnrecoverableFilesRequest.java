/*
 * Mutable holder for four string values, token, userid, fileid and message, all null until they
 * are set through the full constructor or the setters.
 */
package com.zallenor.api.filerelay;

@SuppressWarnings("unused")
public class SetClientUnrecoverableFilesRequest {
  	private java.lang.String f_token = null;
 	private java.lang.String f_userid = null;
 	private java.lang.String f_fileid = null;
 	private java.lang.String f_message = null;
	
	public SetClientUnrecoverableFilesRequest() {
	}
	
	public SetClientUnrecoverableFilesRequest(java.lang.String a_token, java.lang.String a_userid, java.lang.String a_fileid, java.lang.String a_message) {
		f_token = a_token;
		f_userid = a_userid;
		f_fileid = a_fileid;
		f_message = a_message;
	}
	
  	/**
 	* Copy constructor.
 	**/ 	
  	public SetClientUnrecoverableFilesRequest(SetClientUnrecoverableFilesRequest that) {
		this.f_token = that.f_token;
		this.f_userid = that.f_userid;
		this.f_fileid = that.f_fileid;
		this.f_message = that.f_message;
		
  	}  	
  	
  	public java.lang.String getToken() {
 		return f_token;
	}
  	public java.lang.String getUserid() {
 		return f_userid;
	}
  	public java.lang.String getFileid() {
 		return f_fileid;
	}
  	public java.lang.String getMessage() {
 		return f_message;
	}
  	
  	public void setToken(java.lang.String a_token) {
 		f_token = a_token;
	}
  	public void setUserid(java.lang.String a_userid) {
 		f_userid = a_userid;
	}
  	public void setFileid(java.lang.String a_fileid) {
 		f_fileid = a_fileid;
	}
  	public void setMessage(java.lang.String a_message) {
 		f_message = a_message;
	}
   	 	
	/**
	 * Fields are appended in declaration order, with null printed as "null". For example, a
	 * request with only userid set prints "SetClientUnrecoverableFilesRequest=> token:null
	 * userid:u1 fileid:null message:null".
	 */
	public java.lang.String toString() {
		StringBuilder sb = new StringBuilder("SetClientUnrecoverableFilesRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" userid:").append(f_userid);
		sb.append(" fileid:").append(f_fileid);
		sb.append(" message:").append(f_message);
		return sb.toString();		
	}
}
