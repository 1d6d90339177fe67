/*
 * Mutable request holding one UserList, which GetEnterpriseUsageRequestStaxUtil reads and writes.
 */
package com.zallenor.api.servicegateway;

public class GetEnterpriseUsageRequest
{
  private UserList f_userlist = null;



  public GetEnterpriseUsageRequest()
  {
  }

  public GetEnterpriseUsageRequest(UserList a_userlist)
  {
    this.f_userlist = a_userlist;
  }

  /**
   * The copy shares the same UserList object rather than duplicating it.
   */
  public GetEnterpriseUsageRequest(GetEnterpriseUsageRequest that)
  {
    this.f_userlist = that.f_userlist;
  }



  public UserList getUserlist()
  {
    return f_userlist;
  }



  public void setUserlist(UserList a_userlist)
  {
    this.f_userlist = a_userlist;
  }



  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("GetEnterpriseUsageRequest=>");
    // A missing list prints as null.
    sb.append(" userlist:").append(this.f_userlist);
    return sb.toString();
  }

}
