/*
 * Holds the user id and commercial id sent with a commercial-list request, both nullable strings,
 * with getters, setters, a copy constructor and a toString that prints null fields as null.
 */
package com.zallenor.api.managerstudio;

public class GetCommercialListRequest
{
  private String f_userid = null;
  private String f_commercialid = null;

  public GetCommercialListRequest()
  {
  }
  public GetCommercialListRequest(String a_userid, String a_commercialid) {
    this.f_userid = a_userid;
    this.f_commercialid = a_commercialid;
  }
  /**
   * Copies both references, which is enough because both fields are immutable Strings.
   */
  public GetCommercialListRequest(GetCommercialListRequest that) {
    this.f_userid = that.f_userid;
    this.f_commercialid = that.f_commercialid;
  }
  public String getUserid() {
    return this.f_userid;
  }
  public String getCommercialid() {
    return this.f_commercialid;
  }
  public void setUserid(String a_userid) {
    this.f_userid = a_userid;
  }
  public void setCommercialid(String a_commercialid) {
    this.f_commercialid = a_commercialid;
  }
  public String toString() {
    StringBuilder sb = new StringBuilder("GetCommercialListRequest=>");
    sb.append(" userid:").append(this.f_userid);
    sb.append(" commercialid:").append(this.f_commercialid);
    return sb.toString();
  }
}
