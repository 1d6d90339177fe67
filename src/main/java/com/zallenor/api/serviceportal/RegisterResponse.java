package com.zallenor.api.serviceportal;

/** Model class for the Register Response */
public class RegisterResponse
{
  /**
   * Zero is both the default and the result the parser gives when status is absent.
   */
  private int f_status = 0;

  /** Constructor with optional Status */
  public RegisterResponse() {}
  public RegisterResponse(int a_status)
  {
    f_status = a_status;
  }

  /** A copy constructor */
  public RegisterResponse(RegisterResponse that)
  {
    // A plain copy of the value, since status is a primitive int.
    f_status = that.f_status;
  }

  /** Get Status */
  public int getStatus() { return f_status; }

  /** Set Status */
  public void setStatus(int a_status) { f_status = a_status; }

  /** Return toString value */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("RegisterResponse=>");

    sb.append(" status:").append(f_status);

    return sb.toString();
  }
}
