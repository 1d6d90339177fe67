/*
 * Holds a status code, three string fields and a long time value, with plain getters and setters
 * and a toString that prints all five fields. The default constructor leaves status and time at 0
 * and the strings null.
 */
package com.zallenor.api.serviceportal;

public class RequestServiceGatewayResponse {
  private int f_status;
  private String f_servicegateway;
  private String f_wesservicegateway;
  private String f_wesareaname;
  private long f_time;

  public RequestServiceGatewayResponse() {
    f_status = 0;
    f_servicegateway = null;
    f_wesservicegateway = null;
    f_wesareaname = null;
    f_time = 0L;
  }

  public RequestServiceGatewayResponse(int a_status, String a_servicegateway,
      String a_wesservicegateway, String a_wesareaname, long a_time) {
    f_status = a_status;
    f_servicegateway = a_servicegateway;
    f_wesservicegateway = a_wesservicegateway;
    f_wesareaname = a_wesareaname;
    f_time = a_time;
  }

  /**
   * Every field is a primitive or an immutable String, so the copy is independent of that, and
   * later setter calls on one do not affect the other. A null argument throws
   * NullPointerException.
   */
  public RequestServiceGatewayResponse(RequestServiceGatewayResponse that) {
    f_status = that.f_status;
    f_servicegateway = that.f_servicegateway;
    f_wesservicegateway = that.f_wesservicegateway;
    f_wesareaname = that.f_wesareaname;
    f_time = that.f_time;
  }

  public int getStatus() {
    return f_status;
  }

  public String getServicegateway() {
    return f_servicegateway;
  }

  public String getWesservicegateway() {
    return f_wesservicegateway;
  }

  public String getWesareaname() {
    return f_wesareaname;
  }

  public long getTime() {
    return f_time;
  }

  public void setStatus(int a_status) {
    f_status = a_status;
  }

  public void setServicegateway(String a_servicegateway) {
    f_servicegateway = a_servicegateway;
  }

  public void setWesservicegateway(String a_wesservicegateway) {
    f_wesservicegateway = a_wesservicegateway;
  }

  public void setWesareaname(String a_wesareaname) {
    f_wesareaname = a_wesareaname;
  }

  public void setTime(long a_time) {
    f_time = a_time;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("RequestServiceGatewayResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" servicegateway:").append(f_servicegateway);
    sb.append(" wesservicegateway:").append(f_wesservicegateway);
    sb.append(" wesareaname:").append(f_wesareaname);
    sb.append(" time:").append(f_time);
    return sb.toString();
  }
}
