/*
 * Holds a single boolean flag for a share-token request; the no-argument constructor leaves it
 * true rather than Java's default false, so sending false takes setIsswitchassigned(false) or the
 * one-argument constructor.
 */
package com.zallenor.api.servicegateway;

public class GetShareTokenRequest {
  private boolean f_isswitchassigned = true;
  
  public GetShareTokenRequest() {}
  
  public GetShareTokenRequest(boolean a_isswitchassigned) {
    this.f_isswitchassigned = a_isswitchassigned;
  }
  
  public GetShareTokenRequest(GetShareTokenRequest that) {
    this.f_isswitchassigned = that.f_isswitchassigned;
  }
  
  public boolean getIsswitchassigned() {
    return this.f_isswitchassigned;
  }
  
  public void setIsswitchassigned(boolean a_isswitchassigned) {
    this.f_isswitchassigned = a_isswitchassigned;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("GetShareTokenRequest=>");
    sb.append(" isswitchassigned:").append(this.f_isswitchassigned);
    return sb.toString();
  }
}
