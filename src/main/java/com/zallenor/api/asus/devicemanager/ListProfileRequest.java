/*
 * Plain holder for the five string fields of a list-profile request, each null until set through
 * the constructor or a setter.
 */
package com.zallenor.api.asus.devicemanager;

public class ListProfileRequest {
  private String f_cusid = null;
  private String f_userticket = null;
  private String f_deviceticket = null;
  private String f_friendid = null;
  private String f_deviceid = null;

  public ListProfileRequest() {};

  /**
   * Arguments are positional and all Strings, so swapped values compile silently. The order here
   * is cusid, userticket, deviceticket, friendid, deviceid, which differs from KeepAliveRequest's
   * cusid, deviceid, deviceticket.
   */
  public ListProfileRequest(String a_cusid, String a_userticket, String a_deviceticket, String a_friendid, String a_deviceid) {
    f_cusid = a_cusid;
    f_userticket = a_userticket;
    f_deviceticket = a_deviceticket;
    f_friendid = a_friendid;
    f_deviceid = a_deviceid;
  }
  /**
   * Copies all five references. Because Strings are immutable, the new object can be changed
   * through its setters without affecting the source.
   */
  public ListProfileRequest(ListProfileRequest that) {
    this.f_cusid = that.f_cusid;
    this.f_userticket = that.f_userticket;
    this.f_deviceticket = that.f_deviceticket;
    this.f_friendid = that.f_friendid;
    this.f_deviceid = that.f_deviceid;
  }
  public String getCusid() {
    return f_cusid;
  }
  public String getUserticket() {
    return f_userticket;
  }
  public String getDeviceticket() {
    return f_deviceticket;
  }
  public String getFriendid() {
    return f_friendid;
  }
  public String getDeviceid() {
    return f_deviceid;
  }
  public void setCusid(String a_cusid) {
    this.f_cusid = a_cusid;
  }
  public void setUserticket(String a_userticket) {
    this.f_userticket = a_userticket;
  }
  public void setDeviceticket(String a_deviceticket) {
    this.f_deviceticket = a_deviceticket;
  }
  public void setFriendid(String a_friendid) {
    this.f_friendid = a_friendid;
  }
  public void setDeviceid(String a_deviceid) {
    this.f_deviceid = a_deviceid;
  }
  @Override
  public String toString() {
    // Unset fields print as the word null, so a fresh object shows "cusid:null" and the same for
    // each of the other four fields in turn.
    StringBuilder sb = new StringBuilder("ListProfileRequest=>");
sb.append(" cusid:").append(f_cusid);
sb.append(" userticket:").append(f_userticket);
sb.append(" deviceticket:").append(f_deviceticket);
sb.append(" friendid:").append(f_friendid);
sb.append(" deviceid:").append(f_deviceid);
     return sb.toString();
  }
}
