/*
 * Carries the single integer status returned for an update-login call; it defaults to 0, and the
 * copy constructor and toString handle that one field.
 */
package com.zallenor.api.servicegateway;

public class UpdateLoginResponse{
  private int f_status = 0;

  public UpdateLoginResponse() {
  }

  public UpdateLoginResponse(int a_status) {
    f_status = a_status;
  }
  public  UpdateLoginResponse(UpdateLoginResponse that) {
    this.f_status = that.f_status;
  }


  public int getStatus() {
    return f_status;
  }
  public void setStatus(int a_status) {
    f_status = a_status;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("UpdateLoginResponse=>");
    sb.append(" status:").append(f_status);
    return sb.toString();
  }
}
