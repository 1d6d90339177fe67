/*
 * Holds the result of an init-attachable-area call: an int status and a long area id, both zero
 * unless set. Plain getters and setters expose them, and the copy constructor duplicates both
 * values.
 */
package com.zallenor.api.serviceportal;

public class InitAttachableAreaResponse {
  ///////////////////////////////////////////////////////////////////////////
  // All Application MetaData for this response
  ///////////////////////////////////////////////////////////////////////////
  
  private int    f_status = 0;
  private long   f_attachableareaid = 0L;
  
  ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  ///////////////////////////////////////////////////////////////////////////
  public InitAttachableAreaResponse(){}
  
  public InitAttachableAreaResponse(
    int  a_status,
    long a_attachableareaid
    ) {
    this.f_status = a_status;
    this.f_attachableareaid = a_attachableareaid;
    
  }
  
  /**
   * Copies both primitive values, so a later setter call on either object never affects the other.
   */
  public InitAttachableAreaResponse(InitAttachableAreaResponse that) {
    this.f_status = that.f_status;
    this.f_attachableareaid = that.f_attachableareaid;
    
  }
  
  ///////////////////////////////////////////////////////////////////////////
  // GETTER METHODS
  ///////////////////////////////////////////////////////////////////////////
  public int    getStatus() { return this.f_status; }
  public long   getAttachableareaid() { return this.f_attachableareaid; }
  
  ///////////////////////////////////////////////////////////////////////////
  // SETTER METHODS
  ///////////////////////////////////////////////////////////////////////////
  public void setStatus(int a_status) { this.f_status = a_status; }
  public void setAttachableareaid(long a_attachableareaid) { this.f_attachableareaid = a_attachableareaid; }
  
  
  @Override
  public String toString() {
    // A fresh instance prints as InitAttachableAreaResponse=> status:0 attachableareaid:0.
    StringBuilder sb = new StringBuilder("InitAttachableAreaResponse=>");
    sb.append(" status:").append(this.f_status);
    sb.append(" attachableareaid:").append(this.f_attachableareaid);
    
    return sb.toString();
  }
}
