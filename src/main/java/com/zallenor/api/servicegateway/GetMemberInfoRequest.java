/*
 * Data holder for a member-info request carrying a user id and a time value, both strings and both
 * null unless set; the copy constructor copies the two references, and toString prints null for
 * any unset field.
 */
package com.zallenor.api.servicegateway;

public class GetMemberInfoRequest {
  private String f_userid = null;
  private String f_time = null;
  
  public GetMemberInfoRequest() {}
  
  public GetMemberInfoRequest(String a_userid, String a_time) {
    this.f_userid = a_userid;
    this.f_time = a_time;
  }
  
  public GetMemberInfoRequest(GetMemberInfoRequest that) {
    this.f_userid = that.f_userid;
    this.f_time = that.f_time;
  }
  
  public String getUserid() {
    return this.f_userid;
  }
  
  public String getTime() {
    return this.f_time;
  }
  
  public void setUserid(String a_userid) {
    this.f_userid = a_userid;
  }
  
  public void setTime(String a_time) {
    this.f_time = a_time;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("GetMemberInfoRequest=>");
    sb.append(" userid:").append(this.f_userid);
    sb.append(" time:").append(this.f_time);
    return sb.toString();
  }
}
