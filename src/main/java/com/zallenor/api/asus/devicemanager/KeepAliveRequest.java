/*
 * Holds the three string fields of a keep-alive request (cusid, deviceid and deviceticket), which
 * KeepAliveRequestStaxUtil reads from and writes to XML.
 */
package com.zallenor.api.asus.devicemanager;

public class KeepAliveRequest {
  private String f_cusid = null;
  private String f_deviceid = null;
  private String f_deviceticket = null;

  /**
   * Leaves every field null, so the XML writers emit an empty keepalive element until setters are
   * called.
   */
  public KeepAliveRequest() {};

  public KeepAliveRequest(String a_cusid, String a_deviceid, String a_deviceticket) {
    f_cusid = a_cusid;
    f_deviceid = a_deviceid;
    f_deviceticket = a_deviceticket;
  }
  /**
   * Copies the references field by field. Because Strings are immutable, the copy shares no
   * changeable state.
   */
  public KeepAliveRequest(KeepAliveRequest that) {
    this.f_cusid = that.f_cusid;
    this.f_deviceid = that.f_deviceid;
    this.f_deviceticket = that.f_deviceticket;
  }
  public String getCusid() {
    return f_cusid;
  }
  public String getDeviceid() {
    return f_deviceid;
  }
  public String getDeviceticket() {
    return f_deviceticket;
  }
  public void setCusid(String a_cusid) {
    this.f_cusid = a_cusid;
  }
  public void setDeviceid(String a_deviceid) {
    this.f_deviceid = a_deviceid;
  }
  public void setDeviceticket(String a_deviceticket) {
    this.f_deviceticket = a_deviceticket;
  }
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("KeepAliveRequest=>");
sb.append(" cusid:").append(f_cusid);
sb.append(" deviceid:").append(f_deviceid);
sb.append(" deviceticket:").append(f_deviceticket);
     return sb.toString();
  }
}
