/*
 * Holds the result of a register call: an integer status and a long account number, both 0 by
 * default. Setters and the copy constructor let it be filled or duplicated, and toString prints
 * both values.
 */
package com.zallenor.api.serviceportal;

public class IntegrableRegisterResponse {
  private int f_status = 0;
  /**
   * A long, so account numbers beyond the int range fit; the reader parses it with Long.parseLong.
   */
  private long f_account = 0;

  public IntegrableRegisterResponse() {
  }

  public IntegrableRegisterResponse(
      int a_status,
      long a_account) {
    this.f_status = a_status;
    this.f_account = a_account;
  }

  public IntegrableRegisterResponse(IntegrableRegisterResponse that) {
    this.f_status = that.f_status;
    this.f_account = that.f_account;
  }

  public int getStatus()
  {
    return f_status;
  }

  public long getAccount()
  {
    return f_account;
  }

  public void setStatus(int a_status) {
    this.f_status = a_status;
  }

  public void setAccount(long a_account) {
    this.f_account = a_account;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("IntegrableRegisterResponse=>");
    sb.append(" status:").append(this.f_status);
    sb.append(" account:").append(this.f_account);

    return sb.toString();
  }
}
