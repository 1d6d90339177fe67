/*
 * Mutable holder for a PIN creation result: an integer status plus pin, deviceticketexpiretime and
 * time strings. Status starts at 0 and the strings at null. Values come through the four-argument
 * constructor or the setters, and the copy constructor copies each of the four fields one by one.
 */
package com.zallenor.api.asus.devicemanager;

public class CreatePinResponse
 {
  /**
   * Zero is the starting value, so an object built with the no-argument constructor reports status
   * 0 until setStatus is called.
   */
  private int f_status = 0;
  private String f_pin = null;
  private String f_deviceticketexpiretime = null;
  private String f_time = null;
  
  
  public CreatePinResponse (){
  }
  
  public CreatePinResponse (int a_status, String a_pin, String a_deviceticketexpiretime, String a_time ){
    this.f_status = a_status;
    this.f_pin = a_pin;
    this.f_deviceticketexpiretime = a_deviceticketexpiretime;
    this.f_time = a_time;
  }
  
  public CreatePinResponse(CreatePinResponse that){
       f_status = that.f_status;
       f_pin = that.f_pin;
       f_deviceticketexpiretime = that.f_deviceticketexpiretime;
       f_time = that.f_time;
  }
  
  
  public int getStatus(){
    return f_status;
  }
  
  public java.lang.String getPin(){
    return f_pin;
  }
  
  public java.lang.String getDeviceticketexpiretime(){
    return f_deviceticketexpiretime;
  }
  
  public java.lang.String getTime(){
    return f_time;
  }
  
  
  
  
  
  public void setStatus (int a_status ){
    this.f_status = a_status;
  }
  
  public void setPin (java.lang.String a_pin ){
    this.f_pin = a_pin;
  }
  
  public void setDeviceticketexpiretime (java.lang.String a_deviceticketexpiretime ){
    this.f_deviceticketexpiretime = a_deviceticketexpiretime;
  }
  
  public void setTime (java.lang.String a_time ){
    this.f_time = a_time;
  }
  
  
  
  /**
   * Lists all four fields in declaration order, including the pin value itself; a null field shows
   * as the text null, for example " time:null".
   */
  public String toString (){
    StringBuilder sb = new StringBuilder (100);
    sb.append ("CreatePinResponse=>");
    sb.append (" status:").append (f_status);
    sb.append (" pin:").append (f_pin);
    sb.append (" deviceticketexpiretime:").append (f_deviceticketexpiretime);
    sb.append (" time:").append (f_time);
    return sb.toString ();
  }
 }
