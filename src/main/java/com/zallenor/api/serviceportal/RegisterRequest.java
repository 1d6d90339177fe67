package com.zallenor.api.serviceportal;

/** Model class for the Register Request */
public class RegisterRequest
{
  /**
   * A null field is left out of the XML entirely by the writers.
   */
  private String f_userid = null;
  private String f_hashpwd = null;
  private String f_email = null;

  /** Constructor with optional Userid, Hashpwd, Email */
  public RegisterRequest() {}
  public RegisterRequest(String a_userid, String a_hashpwd, String a_email)
  {
    f_userid = a_userid;
    f_hashpwd = a_hashpwd;
    f_email = a_email;
  }

  /** A copy constructor */
  public RegisterRequest(RegisterRequest that)
  {
    // Copies only the references to the strings, which cannot be changed anyway, so the two
    // objects stay independent.
    f_userid = that.f_userid;
    f_hashpwd = that.f_hashpwd;
    f_email = that.f_email;
  }

  /** Get Userid */
  public String getUserid() { return f_userid; }

  /** Get Hashpwd */
  public String getHashpwd() { return f_hashpwd; }

  /** Get Email */
  public String getEmail() { return f_email; }

  /** Set Userid */
  public void setUserid(String a_userid) { f_userid = a_userid; }

  /** Set Hashpwd */
  public void setHashpwd(String a_hashpwd) { f_hashpwd = a_hashpwd; }

  /** Set Email */
  public void setEmail(String a_email) { f_email = a_email; }

  /** Return toString value */
  public String toString()
  {
    // The hashpwd field is kept out of this text on purpose, so it does not end up in logs.
    StringBuilder sb = new StringBuilder("RegisterRequest=>");

    sb.append(" userid:").append(f_userid);
    sb.append(" email:").append(f_email);

    return sb.toString();
  }
}
