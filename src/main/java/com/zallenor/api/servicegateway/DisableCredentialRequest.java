/*
 * Holds a single userid string with empty, value and copy constructors, accessors and a toString;
 * userid starts null and a null prints as "DisableCredentialRequest=> userid:null".
 */
package com.zallenor.api.servicegateway;

public class DisableCredentialRequest {
  private String f_userid = null;
  
  public DisableCredentialRequest() {
    
  }
  
  public DisableCredentialRequest(String a_userid) {
    f_userid = a_userid;
  }
  
  public DisableCredentialRequest(DisableCredentialRequest that) {
    f_userid = that.f_userid;
  }
  
  public String getUserid() {
    return f_userid;
  }
  
  public void setUserid(String a_userid) {
    f_userid = a_userid;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("DisableCredentialRequest=>");
    sb.append(" userid:").append(f_userid);
    return sb.toString();
  }
}
