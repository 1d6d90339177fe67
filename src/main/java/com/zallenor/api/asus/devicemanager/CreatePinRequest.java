/*
 * Mutable holder for a request carrying three strings, cusid, deviceid and userticket, all null by
 * default. It is filled through the three-argument constructor or the setters, and the copy
 * constructor copies each field. The XML helper creates it from parsed values and reads it through
 * the getters.
 */
package com.zallenor.api.asus.devicemanager;

public class CreatePinRequest
 {
  private String f_cusid = null;
  private String f_deviceid = null;
  private String f_userticket = null;
  
  
  public CreatePinRequest (){
  }
  
  public CreatePinRequest (String a_cusid, String a_deviceid, String a_userticket ){
    this.f_cusid = a_cusid;
    this.f_deviceid = a_deviceid;
    this.f_userticket = a_userticket;
  }
  
  public CreatePinRequest(CreatePinRequest that){
       f_cusid = that.f_cusid;
       f_deviceid = that.f_deviceid;
       f_userticket = that.f_userticket;
  }
  
  
  public java.lang.String getCusid(){
    return f_cusid;
  }
  
  public java.lang.String getDeviceid(){
    return f_deviceid;
  }
  
  public java.lang.String getUserticket(){
    return f_userticket;
  }
  
  
  
  
  
  public void setCusid (java.lang.String a_cusid ){
    this.f_cusid = a_cusid;
  }
  
  public void setDeviceid (java.lang.String a_deviceid ){
    this.f_deviceid = a_deviceid;
  }
  
  public void setUserticket (java.lang.String a_userticket ){
    this.f_userticket = a_userticket;
  }
  
  
  
  /**
   * Fields are appended in declaration order, and a null field shows as the text null, for example
   * " cusid:null".
   */
  public String toString (){
    StringBuilder sb = new StringBuilder (100);
    sb.append ("CreatePinRequest=>");
    sb.append (" cusid:").append (f_cusid);
    sb.append (" deviceid:").append (f_deviceid);
    sb.append (" userticket:").append (f_userticket);
    return sb.toString ();
  }
 }
