/*
 * Holds an integer status with empty, value and copy constructors, accessors and a toString;
 * status defaults to 0, the same value the XML reader returns when no status is read.
 */
package com.zallenor.api.servicegateway;

public class DisableCredentialResponse {
  private int f_status = 0;
  
  public DisableCredentialResponse() {
    
  }
  
  public DisableCredentialResponse(int a_status) {
    f_status = a_status;
  }
  
  public DisableCredentialResponse(DisableCredentialResponse that) {
    f_status = that.f_status;
  }
  
  public int getStatus() {
    return f_status;
  }
  
  public void setStatus(int a_status) {
    f_status = a_status;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("DisableCredentialResponse=>");
    sb.append(" status:").append(f_status);
    return sb.toString();
  }
}
