/*
 * Mutable holder for the result of a rename: an int status, a scrip and a message, with a copy
 * constructor and a toString for logging.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class RenameResponse {
  private int f_status = 0;
  
  private String f_scrip = null;
  
  private String f_message = null;
  
  public RenameResponse() {}
  
  public RenameResponse(int a_status, String a_scrip, String a_message) {
    this.f_status = a_status;
    this.f_scrip = a_scrip;
    this.f_message = a_message;
  }
  
  /**
   * Copies all three fields; the strings are immutable, so later setter calls on either object do
   * not affect the other.
   */
  public RenameResponse(RenameResponse that) {
    this.f_status = that.f_status;
    this.f_scrip = that.f_scrip;
    this.f_message = that.f_message;
  }
  
  public int getStatus() {
    return this.f_status;
  }
  
  public String getScrip() {
    return this.f_scrip;
  }
  
  public String getMessage() {
    return this.f_message;
  }
  
  public void setStatus(int a_status) {
    this.f_status = a_status;
  }
  
  public void setScrip(String a_scrip) {
    this.f_scrip = a_scrip;
  }
  
  public void setMessage(String a_message) {
    this.f_message = a_message;
  }
  
  /**
   * Passes this response's scrip to sgtoken.setScrip, including null when no scrip was set; a null
   * sgtoken throws NullPointerException.
   */
  public void updateToken(Token sgtoken) {
    sgtoken.setScrip(getScrip());
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("RenameResponse=>");
    sb.append(" status:").append(this.f_status);
    sb.append(" scrip:").append(this.f_scrip);
    sb.append(" message:").append(this.f_message);
    return sb.toString();
  }
}
