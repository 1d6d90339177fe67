/*
 * Holds the five string fields of a token request: userid, password, symmetrypwd, auxpassword and
 * time, each null until set. An instance can be built empty and filled through setters, built from
 * all five values at once, or copied from another instance. AcquireTokenRequestStaxUtil reads and
 * writes it as XML.
 */
package com.zallenor.api.servicegateway;

public class AcquireTokenRequest
{
  private java.lang.String f_userid=null;
  private java.lang.String f_password=null;
  private java.lang.String f_symmetrypwd=null;
  private java.lang.String f_auxpassword=null;
  private java.lang.String f_time=null;

  public AcquireTokenRequest()
  {
  }

  public AcquireTokenRequest(java.lang.String a_userid,java.lang.String a_password,java.lang.String a_symmetrypwd,java.lang.String a_auxpassword,java.lang.String a_time)
  {
    this.f_userid=a_userid;
    this.f_password=a_password;
    this.f_symmetrypwd=a_symmetrypwd;
    this.f_auxpassword=a_auxpassword;
    this.f_time=a_time;
  }

  /**
   * Copies the field references. Strings are immutable, so after this the copy and the source can
   * be changed independently through their setters.
   */
  public AcquireTokenRequest(AcquireTokenRequest that)
  {
    this.f_userid=that.f_userid;
    this.f_password=that.f_password;
    this.f_symmetrypwd=that.f_symmetrypwd;
    this.f_auxpassword=that.f_auxpassword;
    this.f_time=that.f_time;
  }


  public java.lang.String getUserid()
  {
    return f_userid;
  }

  public java.lang.String getPassword()
  {
    return f_password;
  }

  public java.lang.String getSymmetrypwd()
  {
    return f_symmetrypwd;
  }

  public java.lang.String getAuxpassword()
  {
    return f_auxpassword;
  }

  public java.lang.String getTime()
  {
    return f_time;
  }


  public void setUserid(java.lang.String a_userid)
  {
    f_userid=a_userid;
  }

  public void setPassword(java.lang.String a_password)
  {
    f_password=a_password;
  }

  public void setSymmetrypwd(java.lang.String a_symmetrypwd)
  {
    f_symmetrypwd=a_symmetrypwd;
  }

  public void setAuxpassword(java.lang.String a_auxpassword)
  {
    f_auxpassword=a_auxpassword;
  }

  public void setTime(java.lang.String a_time)
  {
    f_time=a_time;
  }

  /**
   * password and symmetrypwd are left out of this string, and auxpassword is masked.
   */
  @Override
  public String toString()
  {
    // A null auxpassword prints as null, while any non-null value, even an empty one, prints as
    // ****. The output therefore shows only whether auxpassword was set.
    StringBuilder sb=new StringBuilder("AcquireTokenRequest=>");
	sb.append(" userid:").append(f_userid);
	sb.append(" auxpassword:").append(f_auxpassword==null?null:"****");
	sb.append(" time:").append(f_time);
    return sb.toString();
  }

}
