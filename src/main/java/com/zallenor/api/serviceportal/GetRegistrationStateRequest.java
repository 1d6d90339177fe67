/*
 * Mutable holder for one email string, null by default, with a copy constructor. Its toString
 * prints something like "GetRegistrationStateRequest=> email:null".
 */
package com.zallenor.api.serviceportal;

/** 
 * GetRegistrationStateRequest 
 * 
 */ 
public class GetRegistrationStateRequest { 
  /**
   * Null means no email was given. Both writers then leave the email element out.
   */
  private String f_email = null; 
  public GetRegistrationStateRequest() { 
  } 
  public GetRegistrationStateRequest(String a_email) { 
    f_email = a_email; 
  } 
  public GetRegistrationStateRequest(GetRegistrationStateRequest that) { 
    this.f_email = that.f_email; 
  } 
  public String getEmail() {return f_email;} 
  public void setEmail(String a_email) {f_email=a_email;} 
  public String toString() { 
    StringBuilder sb = new StringBuilder("GetRegistrationStateRequest=>"); 
    sb.append(" email:").append(f_email); 
    return sb.toString(); 
  } 
}
