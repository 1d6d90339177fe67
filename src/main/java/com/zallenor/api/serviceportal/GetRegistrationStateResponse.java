/*
 * Mutable result of a registration-state lookup: an integer status, an integer registration state,
 * and created and last-modified times kept as strings. It offers all-field and copy constructors,
 * getters, setters and a toString that prints every field.
 */
package com.zallenor.api.serviceportal;

/** 
 * GetRegistrationStateResponse 
 * 
 */ 
public class GetRegistrationStateResponse { 
  /**
   * Both integer fields default to 0, so an unset value is indistinguishable from an explicit 0.
   */
  private int f_status = 0; 
  private int f_registrationstate = 0; 
  /**
   * Both time fields are kept as plain strings; no format is parsed or checked here, and null
   * means unset.
   */
  private String f_createdtime = null; 
  private String f_lastmodified = null; 
  public GetRegistrationStateResponse() { 
  } 
  public GetRegistrationStateResponse(int a_status,
      int a_registrationstate,
      String a_createdtime,
      String a_lastmodified) { 
    f_status = a_status; 
    f_registrationstate = a_registrationstate; 
    f_createdtime = a_createdtime; 
    f_lastmodified = a_lastmodified; 
  } 
  /**
   * Copies all four fields. Strings are immutable, so the copy is independent of the original.
   */
  public GetRegistrationStateResponse(GetRegistrationStateResponse that) { 
    this.f_status = that.f_status; 
    this.f_registrationstate = that.f_registrationstate; 
    this.f_createdtime = that.f_createdtime; 
    this.f_lastmodified = that.f_lastmodified; 
  } 
  public int getStatus() {return f_status;} 
  public int getRegistrationstate() {return f_registrationstate;} 
  public String getCreatedtime() {return f_createdtime;} 
  public String getLastmodified() {return f_lastmodified;} 
  public void setStatus(int a_status) {f_status=a_status;} 
  public void setRegistrationstate(int a_registrationstate) {f_registrationstate=a_registrationstate;} 
  public void setCreatedtime(String a_createdtime) {f_createdtime=a_createdtime;} 
  public void setLastmodified(String a_lastmodified) {f_lastmodified=a_lastmodified;} 
  /**
   * Prints every field in declaration order, with nulls shown as "null". For example:
   * "GetRegistrationStateResponse=> status:0 registrationstate:2 createdtime:null
   * lastmodified:null".
   */
  public String toString() { 
    StringBuilder sb = new StringBuilder("GetRegistrationStateResponse=>"); 
    sb.append(" status:").append(f_status); 
    sb.append(" registrationstate:").append(f_registrationstate); 
    sb.append(" createdtime:").append(f_createdtime); 
    sb.append(" lastmodified:").append(f_lastmodified); 
    return sb.toString(); 
  } 
}
