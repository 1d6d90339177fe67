/*
 * Mutable holder for an entry string and a session id, both null until set; the helper and StAX
 * classes in this package build it from parsed XML and read it back when writing the refreshlock
 * element.
 */
package com.zallenor.api.metadata;

public class RefreshLockRequest
{
  private String
    f_entry = null,
    f_sessionid = null;

  public RefreshLockRequest()
  {
  }

  public RefreshLockRequest(String a_entry, String a_sessionid)
  {
    f_entry = a_entry;
    f_sessionid = a_sessionid;
  }

  /**
   * Copies both fields; a null argument throws NullPointerException.
   */
  public RefreshLockRequest(RefreshLockRequest that)
  {
    this.f_entry = that.f_entry;
    this.f_sessionid = that.f_sessionid;
  }

  public String getEntry()
  {
    return f_entry;
  }

  public String getSessionid()
  {
    return f_sessionid;
  }

 	public void setEntry(String a_entry)
  {
    f_entry = a_entry;
  }

 	public void setSessionid(String a_sessionid)
  {
    f_sessionid = a_sessionid;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("RefreshLockRequest=>");
    sb.append(" entry:").append(f_entry);
    sb.append(" sessionid:").append(f_sessionid);
    return sb.toString();
  }
}
