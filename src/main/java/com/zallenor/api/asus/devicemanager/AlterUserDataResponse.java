/*
 * Mutable holder for a response made of an integer status and two strings, servicearea and time.
 * Status starts at 0 and the strings at null. The copy constructor copies all three fields, and
 * the XML helper creates the object from parsed values and reads it back through the getters.
 */
package com.zallenor.api.asus.devicemanager;

public class AlterUserDataResponse
 {
  /**
   * Zero is both the default and a value the reader can parse, so a response whose XML had no
   * status cannot be told apart from one that sent 0.
   */
  private int f_status = 0;
  private String f_servicearea = null;
  private String f_time = null;
  
  
  public AlterUserDataResponse (){
  }
  
  public AlterUserDataResponse (int a_status, String a_servicearea, String a_time ){
    this.f_status = a_status;
    this.f_servicearea = a_servicearea;
    this.f_time = a_time;
  }
  
  public AlterUserDataResponse(AlterUserDataResponse that){
       f_status = that.f_status;
       f_servicearea = that.f_servicearea;
       f_time = that.f_time;
  }
  
  
  public int getStatus(){
    return f_status;
  }
  
  public java.lang.String getServicearea(){
    return f_servicearea;
  }
  
  public java.lang.String getTime(){
    return f_time;
  }
  
  
  
  
  
  public void setStatus (int a_status ){
    this.f_status = a_status;
  }
  
  public void setServicearea (java.lang.String a_servicearea ){
    this.f_servicearea = a_servicearea;
  }
  
  public void setTime (java.lang.String a_time ){
    this.f_time = a_time;
  }
  
  
  
  public String toString (){
    StringBuilder sb = new StringBuilder (100);
    sb.append ("AlterUserDataResponse=>");
    sb.append (" status:").append (f_status);
    sb.append (" servicearea:").append (f_servicearea);
    sb.append (" time:").append (f_time);
    return sb.toString ();
  }
 }
