/*
 * Plain mutable holder for a user id and password pair, filled through the two-argument
 * constructor or the setters; the copy constructor copies both fields, and the XML helper builds
 * it from parsed values and reads it back through the getters when writing.
 */
package com.zallenor.api.asus.devicemanager;

public class AlterUserDataRequest
 {
  private String f_userid = null;
  private String f_passwd = null;
  
  
  public AlterUserDataRequest (){
  }
  
  public AlterUserDataRequest (String a_userid, String a_passwd ){
    this.f_userid = a_userid;
    this.f_passwd = a_passwd;
  }
  
  public AlterUserDataRequest(AlterUserDataRequest that){
       f_userid = that.f_userid;
       f_passwd = that.f_passwd;
  }
  
  
  public java.lang.String getUserid(){
    return f_userid;
  }
  
  public java.lang.String getPasswd(){
    return f_passwd;
  }
  
  
  
  
  
  public void setUserid (java.lang.String a_userid ){
    this.f_userid = a_userid;
  }
  
  public void setPasswd (java.lang.String a_passwd ){
    this.f_passwd = a_passwd;
  }
  
  
  
  public String toString (){
    // Both fields are appended as they stand, so a null field shows as the text null, for example
    // " passwd:null".
    StringBuilder sb = new StringBuilder (100);
    sb.append ("AlterUserDataRequest=>");
    sb.append (" userid:").append (f_userid);
    sb.append (" passwd:").append (f_passwd);
    return sb.toString ();
  }
 }
