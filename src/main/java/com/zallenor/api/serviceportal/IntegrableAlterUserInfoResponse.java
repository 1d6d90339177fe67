/*
 * Holds the single int status returned for an integrable alter-user-info call, which is zero until
 * set through the constructor or setStatus.
 */
package com.zallenor.api.serviceportal;

public class IntegrableAlterUserInfoResponse {
  ///////////////////////////////////////////////////////////////////////////
  // All Application MetaData for this response
  ///////////////////////////////////////////////////////////////////////////
  
  private int    f_status = 0;
  
  ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  ///////////////////////////////////////////////////////////////////////////
  public IntegrableAlterUserInfoResponse(){}
  
  /**
   * Status is stored as given, with no range check, so any int, including a negative one, is
   * accepted.
   */
  public IntegrableAlterUserInfoResponse(
    int  a_status
    ) {
    this.f_status = a_status;
    
  }
  
  /**
   * Copies the status value, after which the two objects stay independent.
   */
  public IntegrableAlterUserInfoResponse(IntegrableAlterUserInfoResponse that) {
    this.f_status = that.f_status;
    
  }
  
  ///////////////////////////////////////////////////////////////////////////
  // GETTER METHODS
  ///////////////////////////////////////////////////////////////////////////
  public int    getStatus() { return this.f_status; }
  
  ///////////////////////////////////////////////////////////////////////////
  // SETTER METHODS
  ///////////////////////////////////////////////////////////////////////////
  public void setStatus(int a_status) { this.f_status = a_status; }
  
  
  @Override
  public String toString() {
    // A fresh instance prints as IntegrableAlterUserInfoResponse=> status:0.
    StringBuilder sb = new StringBuilder("IntegrableAlterUserInfoResponse=>");
    sb.append(" status:").append(this.f_status);
    
    return sb.toString();
  }
}
