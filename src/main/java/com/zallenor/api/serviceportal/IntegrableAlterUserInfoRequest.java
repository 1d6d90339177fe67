/*
 * Carries the five string fields of an integrable alter-user-info request: an auth domain, a
 * domain-unique id, and new values for user id, email and language. Every field starts null and
 * can be set through the all-fields constructor or through individual setters. The matching
 * getters read the values back. The request StaxUtil class in this package reads and writes these
 * fields as XML and omits null ones.
 */
package com.zallenor.api.serviceportal;

public class IntegrableAlterUserInfoRequest {
  ///////////////////////////////////////////////////////////////////////////
  // All Application MetaData for this request
  ///////////////////////////////////////////////////////////////////////////
  
  private String f_authdomain = null;
  private String f_domainuniqueid = null;
  private String f_newuserid = null;
  private String f_newemail = null;
  private String f_newlanguage = null;
  
  ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  ///////////////////////////////////////////////////////////////////////////
  
  public IntegrableAlterUserInfoRequest(){}
  
  /**
   * Arguments come in the same order as the XML children: authdomain, domainuniqueid, newuserid,
   * newemail, newlanguage.
   */
  public IntegrableAlterUserInfoRequest(
    String a_authdomain,
    String a_domainuniqueid,
    String a_newuserid,
    String a_newemail,
    String a_newlanguage
    ) {
    this.f_authdomain = a_authdomain;
    this.f_domainuniqueid = a_domainuniqueid;
    this.f_newuserid = a_newuserid;
    this.f_newemail = a_newemail;
    this.f_newlanguage = a_newlanguage;
    
  }
  
  /**
   * Copies field references; because Strings are immutable, changing one object through a setter
   * never alters the other.
   */
  public IntegrableAlterUserInfoRequest(IntegrableAlterUserInfoRequest that) {
    this.f_authdomain = that.f_authdomain;
    this.f_domainuniqueid = that.f_domainuniqueid;
    this.f_newuserid = that.f_newuserid;
    this.f_newemail = that.f_newemail;
    this.f_newlanguage = that.f_newlanguage;
    
  }
  
  ///////////////////////////////////////////////////////////////////////////
  // GETTER METHODS
  ///////////////////////////////////////////////////////////////////////////
  public String getAuthdomain() { return this.f_authdomain; }
  public String getDomainuniqueid() { return this.f_domainuniqueid; }
  public String getNewuserid() { return this.f_newuserid; }
  public String getNewemail() { return this.f_newemail; }
  public String getNewlanguage() { return this.f_newlanguage; }
  
  ///////////////////////////////////////////////////////////////////////////
  // SETTER METHODS
  ///////////////////////////////////////////////////////////////////////////
  public void setAuthdomain(String a_authdomain) { this.f_authdomain = a_authdomain; }
  public void setDomainuniqueid(String a_domainuniqueid) { this.f_domainuniqueid = a_domainuniqueid; }
  public void setNewuserid(String a_newuserid) { this.f_newuserid = a_newuserid; }
  public void setNewemail(String a_newemail) { this.f_newemail = a_newemail; }
  public void setNewlanguage(String a_newlanguage) { this.f_newlanguage = a_newlanguage; }
  
  
  @Override
  public String toString() {
    // Unset fields print as the text null, so a fresh instance begins
    // IntegrableAlterUserInfoRequest=> authdomain:null domainuniqueid:null.
    StringBuilder sb = new StringBuilder("IntegrableAlterUserInfoRequest=>");
    sb.append(" authdomain:").append(this.f_authdomain);
    sb.append(" domainuniqueid:").append(this.f_domainuniqueid);
    sb.append(" newuserid:").append(this.f_newuserid);
    sb.append(" newemail:").append(this.f_newemail);
    sb.append(" newlanguage:").append(this.f_newlanguage);
    
    return sb.toString();
  }
}
