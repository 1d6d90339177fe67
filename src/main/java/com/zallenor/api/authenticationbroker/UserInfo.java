/*
 * Plain holder for a user id and a long account value, which default to null and 0; the copy
 * constructor copies both.
 */
package com.zallenor.api.authenticationbroker;

public class UserInfo {
  private String f_userid = null;
  private long f_account = 0L;
  public UserInfo() { }
  public UserInfo(String a_userid, long a_account) {
    f_userid = a_userid;
    f_account = a_account;
  }
  public UserInfo(UserInfo that) {
    f_userid = that.f_userid;
    f_account = that.f_account;
  }
  public String getUserid() { return f_userid; }
  public long getAccount() { return f_account; }
  public void setUserid(String a_userid) { f_userid = a_userid; }
  public void setAccount(long a_account) { f_account = a_account; }
  /**
   * Gives for example "UserInfo=> userid:u1 account:0", and prints "null" for an unset userid.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("UserInfo=>");
    sb.append(" userid:").append(f_userid);
    sb.append(" account:").append(f_account);
    return sb.toString();
  }
}
