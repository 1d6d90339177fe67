/*
 * Holds a keep-alive reply: an int status and a string time, serialised by
 * KeepAliveResponseStaxUtil.
 */
package com.zallenor.api.asus.devicemanager;

public class KeepAliveResponse {
  private int f_status = 0;
  private String f_time = null;

  /**
   * Leaves status at 0 and time null. 0 is also what the reader yields when no status element
   * arrives, so the two cases look the same.
   */
  public KeepAliveResponse() {};

  public KeepAliveResponse(int a_status, String a_time) {
    f_status = a_status;
    f_time = a_time;
  }
  public KeepAliveResponse(KeepAliveResponse that) {
    this.f_status = that.f_status;
    this.f_time = that.f_time;
  }
  public int getStatus() {
    return f_status;
  }
  public String getTime() {
    return f_time;
  }
  public void setStatus(int a_status) {
    this.f_status = a_status;
  }
  public void setTime(String a_time) {
    this.f_time = a_time;
  }
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("KeepAliveResponse=>");
sb.append(" status:").append(f_status);
sb.append(" time:").append(f_time);
     return sb.toString();
  }
}
