/*
 * Mutable holder for a single integer status that defaults to 0, with a copy constructor and a
 * toString that renders it, for example, as "ApplyMerchandiseResponse=> status:0".
 */
package com.zallenor.api.servicegateway;

public class ApplyMerchandiseResponse {
  
  private int f_status = 0;

  public ApplyMerchandiseResponse() {
    super();
  }

  public ApplyMerchandiseResponse(int a_status) {
    f_status = a_status;
  }

  public ApplyMerchandiseResponse(ApplyMerchandiseResponse that) {
    f_status = that.f_status;
  }

  public int getStatus() { return f_status; }

  public void setStatus(int a_status) { 
    f_status = a_status;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("ApplyMerchandiseResponse=>");	
    sb.append(" status:").append(f_status);
    return sb.toString();
  }
}
