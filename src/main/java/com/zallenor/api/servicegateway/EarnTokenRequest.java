/*
 * Holds four optional strings for an earn-token request: userid, customeruniqueid, groupname and
 * authdomain, each starting as null. Constructors build an empty object, one with all four values,
 * or a field-by-field copy of another request. The setters replace one field at a time, and
 * toString lists the fields in a fixed order.
 */
package com.zallenor.api.servicegateway;

public class EarnTokenRequest {
  private String f_userid = null;
  private String f_customeruniqueid = null;
  private String f_groupname = null;
  private String f_authdomain = null;
  
  public EarnTokenRequest() {
    
  }
  
  /**
   * Arguments come in the order userid, customeruniqueid, groupname, authdomain, and the XML
   * reader passes its values in this same order.
   */
  public EarnTokenRequest(String a_userid, String a_customeruniqueid, String a_groupname, String a_authdomain) {
    f_userid = a_userid;
    f_customeruniqueid = a_customeruniqueid;
    f_groupname = a_groupname;
    f_authdomain = a_authdomain;
  }
  
  /**
   * A null argument makes this throw NullPointerException. Sharing the String references is enough
   * for a copy because String is immutable.
   */
  public EarnTokenRequest(EarnTokenRequest that) {
    f_userid = that.f_userid;
    f_customeruniqueid = that.f_customeruniqueid;
    f_groupname = that.f_groupname;
    f_authdomain = that.f_authdomain;
  }
  
  public String getUserid() {
    return f_userid;
  }
  
  public String getCustomeruniqueid() {
    return f_customeruniqueid;
  }
  
  public String getGroupname() {
    return f_groupname;
  }
  
  public String getAuthdomain() {
    return f_authdomain;
  }
  
  public void setUserid(String a_userid) {
    f_userid = a_userid;
  }
  
  public void setCustomeruniqueid(String a_customeruniqueid) {
    f_customeruniqueid = a_customeruniqueid;
  }
  
  public void setGroupname(String a_groupname) {
    f_groupname = a_groupname;
  }
  
  public void setAuthdomain(String a_authdomain) {
    f_authdomain = a_authdomain;
  }
  
  public String toString() {
    StringBuilder sb = new StringBuilder("EarnTokenRequest=>");
    sb.append(" userid:").append(f_userid);
    sb.append(" customeruniqueid:").append(f_customeruniqueid);
    sb.append(" groupname:").append(f_groupname);
    sb.append(" authdomain:").append(f_authdomain);
    return sb.toString();
  }
}
