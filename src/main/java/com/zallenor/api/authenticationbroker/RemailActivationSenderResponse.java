/*
 * Holds the int status returned for a remailactivationsender request; status defaults to 0, and
 * the copy constructor copies it.
 */
package com.zallenor.api.authenticationbroker;

public class RemailActivationSenderResponse {
  private int f_status = 0;
  public RemailActivationSenderResponse() { }
  public RemailActivationSenderResponse(int a_status) {
    f_status = a_status;
  }
  public RemailActivationSenderResponse(RemailActivationSenderResponse that) {
    f_status = that.f_status;
  }
  public int getStatus() { return f_status; }
  public void setStatus(int a_status) { f_status = a_status; }
  /**
   * A fresh instance prints "RemailActivationSenderResponse=> status:0".
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("RemailActivationSenderResponse=>");
    sb.append(" status:").append(f_status);
    return sb.toString();
  }
}
