/*
 * Carries the integer status of an update-package call, which is 0 until set; the copy constructor
 * and toString cover that single field.
 */
package com.zallenor.api.servicegateway;

public class UpdatePackageResponse{
  private int f_status = 0;

  public UpdatePackageResponse() {
  }

  public UpdatePackageResponse(int a_status) {
    f_status = a_status;
  }
  public  UpdatePackageResponse(UpdatePackageResponse that) {
    this.f_status = that.f_status;
  }


  public int getStatus() {
    return f_status;
  }
  public void setStatus(int a_status) {
    f_status = a_status;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("UpdatePackageResponse=>");
    sb.append(" status:").append(f_status);
    return sb.toString();
  }
}
