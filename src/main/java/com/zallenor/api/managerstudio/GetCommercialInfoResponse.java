/*
 * Holds the fields of a commercial-info response: a numeric status plus user quota, member count,
 * max user count and register date, all kept as strings. It offers an empty constructor, a full
 * constructor, a copy constructor, getters and setters, and a one-line toString.
 */
package com.zallenor.api.managerstudio;

public class GetCommercialInfoResponse
{
  /**
   * Defaults to 0, and the response reader also returns 0 when no status element is present.
   */
  private int f_status = 0;
  private String f_userquota = null;
  private String f_membercount = null;
  private String f_maxusercount = null;
  private String f_registerdate = null;

  public GetCommercialInfoResponse()
  {
  }
  public GetCommercialInfoResponse(int a_status, String a_userquota, String a_membercount, String a_maxusercount, String a_registerdate)
  {
    this.f_status = a_status;
    this.f_userquota = a_userquota;
    this.f_membercount = a_membercount;
    this.f_maxusercount = a_maxusercount;
    this.f_registerdate = a_registerdate;
  }
  /**
   * Copies every field. Sharing the references is harmless here because every field is an int or
   * an immutable String.
   */
  public GetCommercialInfoResponse(GetCommercialInfoResponse that) {
    this.f_status = that.f_status;
    this.f_userquota = that.f_userquota;
    this.f_membercount = that.f_membercount;
    this.f_maxusercount = that.f_maxusercount;
    this.f_registerdate = that.f_registerdate;
  }
  public int getStatus() {
    return this.f_status;
  }
  public String getUserquota() {
    return this.f_userquota;
  }
  public String getMembercount() {
    return this.f_membercount;
  }
  public String getMaxusercount() {
    return this.f_maxusercount;
  }
  public String getRegisterdate() {
    return this.f_registerdate;
  }
  public void setStatus(int a_status) {
    this.f_status = a_status;
  }
  public void setUserquota(String a_userquota) {
    this.f_userquota = a_userquota;
  }
  public void setMembercount(String a_membercount) {
    this.f_membercount = a_membercount;
  }
  public void setMaxusercount(String a_maxusercount) {
    this.f_maxusercount = a_maxusercount;
  }
  public void setRegisterdate(String a_registerdate) {
    this.f_registerdate = a_registerdate;
  }

  /**
   * A null field is printed as the word null; for example, a default instance gives " status:0
   * userquota:null membercount:null maxusercount:null registerdate:null" after the prefix.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("GetCommercialInfoResponse=>");
    sb.append(" status:").append(this.f_status);
    sb.append(" userquota:").append(this.f_userquota);
    sb.append(" membercount:").append(this.f_membercount);
    sb.append(" maxusercount:").append(this.f_maxusercount);
    sb.append(" registerdate:").append(this.f_registerdate);
    return sb.toString();
  }
}
