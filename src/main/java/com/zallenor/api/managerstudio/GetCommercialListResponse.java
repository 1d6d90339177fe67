/*
 * Holds a commercial-list response: an int status and a list of UserDatas entries, with
 * constructors, getters, setters and a toString that prints the list through its own toString.
 */
package com.zallenor.api.managerstudio;

import java.util.ArrayList;

public class GetCommercialListResponse
{
  private int f_status = 0;
  /**
   * Null when built with the empty constructor; the list reader always supplies a list, which is
   * empty when no entries were read.
   */
  private ArrayList<UserDatas> f_userdata = null;

  public GetCommercialListResponse()
  {
  }
  public GetCommercialListResponse(int a_status, ArrayList<UserDatas> a_userdata) {
    this.f_status = a_status;
    this.f_userdata = a_userdata;
  }
  /**
   * Shares the same list object with that instead of copying it, so adding to or removing from one
   * instance's list affects the other.
   */
  public GetCommercialListResponse(GetCommercialListResponse that) {
    this.f_status = that.f_status;
    this.f_userdata = that.f_userdata;
  }
  public int getStatus() {
    return this.f_status;
  }
  public ArrayList<UserDatas> getUserdata() {
    return this.f_userdata;
  }
  public void setStatus(int a_status) {
    this.f_status = a_status;
  }
  public void setUserdata(ArrayList<UserDatas> a_userdata) {
    this.f_userdata = a_userdata;
  }
  public String toString() {
    StringBuilder sb = new StringBuilder("GetCommercialListResponse=>");
    sb.append(" status:").append(this.f_status);
    sb.append(" userdata:").append(this.f_userdata);
    return sb.toString();
  }
}
