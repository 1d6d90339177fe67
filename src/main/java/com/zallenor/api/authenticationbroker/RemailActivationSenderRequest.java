/*
 * Plain holder for the single userid sent with a remailactivationsender request; it starts null,
 * and the copy constructor copies the reference.
 */
package com.zallenor.api.authenticationbroker;

public class RemailActivationSenderRequest {
  private String f_userid = null;
  public RemailActivationSenderRequest() { }
  public RemailActivationSenderRequest(String a_userid) {
    f_userid = a_userid;
  }
  public RemailActivationSenderRequest(RemailActivationSenderRequest that) {
    f_userid = that.f_userid;
  }
  public String getUserid() { return f_userid; }
  public void setUserid(String a_userid) { f_userid = a_userid; }
  /**
   * Gives for example "RemailActivationSenderRequest=> userid:null" when userid is unset.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("RemailActivationSenderRequest=>");
    sb.append(" userid:").append(f_userid);
    return sb.toString();
  }
}
