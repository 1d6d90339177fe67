/*
 * Mutable reply carrying a numeric status and a list of User entries. The fields start as 0 and
 * null.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class GetEnterpriseUsageResponse
{
  private int f_status = 0;
  private ArrayList<User> f_user = null;



  public GetEnterpriseUsageResponse()
  {
  }

  public GetEnterpriseUsageResponse(int a_status, ArrayList<User> a_user)
  {
    this.f_status = a_status;
    this.f_user = a_user;
  }

  /**
   * Shallow copy: both objects share one ArrayList, so adding to one object's list changes the
   * other's.
   */
  public GetEnterpriseUsageResponse(GetEnterpriseUsageResponse that)
  {
    this.f_status = that.f_status;
    this.f_user = that.f_user;
  }



  public int getStatus()
  {
    return f_status;
  }

  public ArrayList<User> getUser()
  {
    return f_user;
  }



  public void setStatus(int a_status)
  {
    this.f_status = a_status;
  }

  public void setUser(ArrayList<User> a_user)
  {
    this.f_user = a_user;
  }



  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("GetEnterpriseUsageResponse=>");
    sb.append(" status:").append(this.f_status);
    // ArrayList's toString lists each User through its own toString, or null is printed when no
    // list is set.
    sb.append(" user:").append(this.f_user);
    return sb.toString();
  }

}
