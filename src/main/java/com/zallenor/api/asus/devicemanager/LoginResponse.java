/*
 * A mutable holder for a login reply, made of an int status, string fields and three string lists.
 * It can be built empty, with every field at once, or as a copy of another instance. Getters and
 * setters pass references straight through, so callers share the stored lists. toString prints
 * every field in declaration order.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class LoginResponse {
  /**
   * Stays 0 under the no-argument constructor, which also leaves every reference field null.
   */
  private int f_status = 0;
  private String f_usersvclevel = null;
  private String f_cusid = null;
  private String f_userticket = null;
  private String f_usernickname = null;
  private String f_userlastname = null;
  private String f_ssoflag = null;
  private String f_deviceid = null;
  private String f_deviceticket = null;
  /**
   * A null list means the value was never set, which toString shows as "null" rather than the "[]"
   * printed for an empty list.
   */
  private ArrayList<String> f_relayinfo = null;
  private ArrayList<String> f_stuninfo = null;
  private ArrayList<String> f_turninfo = null;
  private String f_deviceticketexpiretime = null;
  private String f_time = null;

  /** Default constructer of LoginResponse */
  public LoginResponse() {}

  /**
   * Arguments are assigned in declaration order, and the three lists are stored as passed rather
   * than copied, so later changes the caller makes to them show up here.
   */
  public LoginResponse(
      int a_status,
      String a_usersvclevel,
      String a_cusid,
      String a_userticket,
      String a_usernickname,
      String a_userlastname,
      String a_ssoflag,
      String a_deviceid,
      String a_deviceticket,
      ArrayList<String> a_relayinfo,
      ArrayList<String> a_stuninfo,
      ArrayList<String> a_turninfo,
      String a_deviceticketexpiretime,
      String a_time) {
    f_status = a_status;
    f_usersvclevel = a_usersvclevel;
    f_cusid = a_cusid;
    f_userticket = a_userticket;
    f_usernickname = a_usernickname;
    f_userlastname = a_userlastname;
    f_ssoflag = a_ssoflag;
    f_deviceid = a_deviceid;
    f_deviceticket = a_deviceticket;
    f_relayinfo = a_relayinfo;
    f_stuninfo = a_stuninfo;
    f_turninfo = a_turninfo;
    f_deviceticketexpiretime = a_deviceticketexpiretime;
    f_time = a_time;
  }

  /**
   * Copy Constructor
   *
   * @param that the duplicate LoginResponse as source
   */
  public LoginResponse(LoginResponse that) {
    // The copy is shallow: both instances share the same three lists, so adding an element through
    // one is visible in the other, and a null argument throws NullPointerException here.
    f_status = that.f_status;
    f_usersvclevel = that.f_usersvclevel;
    f_cusid = that.f_cusid;
    f_userticket = that.f_userticket;
    f_usernickname = that.f_usernickname;
    f_userlastname = that.f_userlastname;
    f_ssoflag = that.f_ssoflag;
    f_deviceid = that.f_deviceid;
    f_deviceticket = that.f_deviceticket;
    f_relayinfo = that.f_relayinfo;
    f_stuninfo = that.f_stuninfo;
    f_turninfo = that.f_turninfo;
    f_deviceticketexpiretime = that.f_deviceticketexpiretime;
    f_time = that.f_time;
  }

  public int getStatus() {
    return f_status;
  }

  public String getUsersvclevel() {
    return f_usersvclevel;
  }

  public String getCusid() {
    return f_cusid;
  }

  public String getUserticket() {
    return f_userticket;
  }

  public String getUsernickname() {
    return f_usernickname;
  }

  public String getUserlastname() {
    return f_userlastname;
  }

  public String getSsoflag() {
    return f_ssoflag;
  }

  public String getDeviceid() {
    return f_deviceid;
  }

  public String getDeviceticket() {
    return f_deviceticket;
  }

  /**
   * This returns the stored list itself, so mutating it changes this object without going through
   * setRelayinfo; the STUN and TURN getters behave the same way.
   */
  public ArrayList<String> getRelayinfo() {
    return f_relayinfo;
  }

  public ArrayList<String> getStuninfo() {
    return f_stuninfo;
  }

  public ArrayList<String> getTurninfo() {
    return f_turninfo;
  }

  public String getDeviceticketexpiretime() {
    return f_deviceticketexpiretime;
  }

  public String getTime() {
    return f_time;
  }

  public void setStatus(int a_status) {
    f_status = a_status;
  }

  public void setUsersvclevel(String a_usersvclevel) {
    f_usersvclevel = a_usersvclevel;
  }

  public void setCusid(String a_cusid) {
    f_cusid = a_cusid;
  }

  public void setUserticket(String a_userticket) {
    f_userticket = a_userticket;
  }

  public void setUsernickname(String a_usernickname) {
    f_usernickname = a_usernickname;
  }

  public void setUserlastname(String a_userlastname) {
    f_userlastname = a_userlastname;
  }

  public void setSsoflag(String a_ssoflag) {
    f_ssoflag = a_ssoflag;
  }

  public void setDeviceid(String a_deviceid) {
    f_deviceid = a_deviceid;
  }

  public void setDeviceticket(String a_deviceticket) {
    f_deviceticket = a_deviceticket;
  }

  /**
   * Replaces the reference only; the previous list is not cleared, so any holder of the old list
   * keeps its contents.
   */
  public void setRelayinfo(ArrayList<String> a_relayinfo) {
    f_relayinfo = a_relayinfo;
  }

  public void setStuninfo(ArrayList<String> a_stuninfo) {
    f_stuninfo = a_stuninfo;
  }

  public void setTurninfo(ArrayList<String> a_turninfo) {
    f_turninfo = a_turninfo;
  }

  public void setDeviceticketexpiretime(String a_deviceticketexpiretime) {
    f_deviceticketexpiretime = a_deviceticketexpiretime;
  }

  public void setTime(String a_time) {
    f_time = a_time;
  }

  @Override
  public String toString() {
    // Every field is appended verbatim, tickets included, and lists are rendered by
    // ArrayList.toString. For example, a default instance prints "LoginResponse=> status:0
    // usersvclevel:null …", and a relayinfo list holding "a" and "b" prints as "relayinfo:[a, b]".
    StringBuilder sb = new StringBuilder("LoginResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" usersvclevel:").append(f_usersvclevel);
    sb.append(" cusid:").append(f_cusid);
    sb.append(" userticket:").append(f_userticket);
    sb.append(" usernickname:").append(f_usernickname);
    sb.append(" userlastname:").append(f_userlastname);
    sb.append(" ssoflag:").append(f_ssoflag);
    sb.append(" deviceid:").append(f_deviceid);
    sb.append(" deviceticket:").append(f_deviceticket);
    sb.append(" relayinfo:").append(f_relayinfo);
    sb.append(" stuninfo:").append(f_stuninfo);
    sb.append(" turninfo:").append(f_turninfo);
    sb.append(" deviceticketexpiretime:").append(f_deviceticketexpiretime);
    sb.append(" time:").append(f_time);
    return sb.toString();
  }
}
