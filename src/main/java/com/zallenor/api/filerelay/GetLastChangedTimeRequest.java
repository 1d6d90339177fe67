/*
 * Holds the token and user id for a last-changed-time request as a mutable bean. Both fields start
 * null, the copy constructor copies the two references, and toString prints each field with its
 * label, showing null for unset ones.
 */
package com.zallenor.api.filerelay;

public class GetLastChangedTimeRequest {
    private String f_token=null;
    private String f_userid=null;
    public GetLastChangedTimeRequest() {
    }
   	public GetLastChangedTimeRequest(String a_token, String a_userid) {
        		this.f_token = a_token;
        		this.f_userid = a_userid;
      	}
    public GetLastChangedTimeRequest(GetLastChangedTimeRequest that) {
        	this.f_token = that.f_token;
        	this.f_userid = that.f_userid;
      	}
    public String getToken() {
         return this.f_token;
   	}
    public String getUserid() {
         return this.f_userid;
   	}
    public void setToken(String a_token) {
         this.f_token = a_token;
   	}
    public void setUserid(String a_userid) {
         this.f_userid = a_userid;
   	}
      @Override
      public String toString() {
          StringBuilder sb = new StringBuilder("GetLastChangedTimeRequest=>");
          	sb.append( " token:" ).append(this.f_token);
          	sb.append( " userid:" ).append(this.f_userid);
          return sb.toString();
      }
}
