/*
 * Mutable holder for a single int status, 0 when not set; the response helper and StAX classes
 * read and write it as the status child of a refreshlock element.
 */
package com.zallenor.api.metadata;

public class RefreshLockResponse
{
  private int
    f_status = 0;

  public RefreshLockResponse()
  {
  }

  public RefreshLockResponse(int a_status)
  {
    f_status = a_status;
  }

  public RefreshLockResponse(RefreshLockResponse that)
  {
    this.f_status = that.f_status;
  }

  public int getStatus()
  {
    return f_status;
  }

 	public void setStatus(int a_status)
  {
    f_status = a_status;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("RefreshLockResponse=>");
    sb.append(" status:").append(f_status);
    return sb.toString();
  }
}
