/*
 * Holds the fields of a register request as plain mutable strings: language, hashed password, user
 * id, auth domain, domain unique id and domain privilege. The no-argument constructor leaves
 * language as en_US and the rest null. The full constructor stores every argument as given, nulls
 * included, so language can end up null. The copy constructor duplicates another request's field
 * references, and toString prints every field but hides the password value.
 */
package com.zallenor.api.serviceportal;

public class IntegrableRegisterRequest {
  private String f_language = "en_US";
  private String f_hashpwd = null;
  private String f_userid = null;
  private String f_authdomain = null;
  private String f_domainuniqueid = null;
  private String f_domainprivilege = null;

  public IntegrableRegisterRequest() {
  }

  /**
   * No defaults are applied here; passing null for a_language replaces en_US, and the XML writers
   * then omit that element.
   */
  public IntegrableRegisterRequest(String a_language, String a_hashpwd, String a_userid, String a_authdomain, String a_domainuniqueid, String a_domainprivilege) {
    this.f_language = a_language;
    this.f_hashpwd = a_hashpwd;
    this.f_userid = a_userid;
    this.f_authdomain = a_authdomain;
    this.f_domainuniqueid = a_domainuniqueid;
    this.f_domainprivilege = a_domainprivilege;
  }

  /**
   * Strings are immutable, so copying the references gives an independent request; later setter
   * calls on either object do not affect the other.
   */
  public IntegrableRegisterRequest(IntegrableRegisterRequest that) {
    this.f_language = that.f_language;
    this.f_hashpwd = that.f_hashpwd;
    this.f_userid = that.f_userid;
    this.f_authdomain = that.f_authdomain;
    this.f_domainuniqueid = that.f_domainuniqueid;
    this.f_domainprivilege = that.f_domainprivilege;
  }

  public String getLanguage()

  {
    return f_language;
  }

  public String getHashpwd()
  {
    return f_hashpwd;
  }

  public String getUserid()
  {
    return f_userid;
  }

  public String getAuthdomain()
  {
    return f_authdomain;
  }

  public String getDomainuniqueid()

  {
    return f_domainuniqueid;
  }

  public String getDomainprivilege()

  {
    return f_domainprivilege;
  }

  public void setLanguage(String a_language) {
    this.f_language = a_language;
  }

  public void setHashpwd(String a_hashpwd) {
    this.f_hashpwd = a_hashpwd;
  }

  public void setUserid(String a_userid) {
    this.f_userid = a_userid;
  }

  public void setAuthdomain(String a_authdomain) {
    this.f_authdomain = a_authdomain;
  }

  public void setDomainuniqueid(String a_domainuniqueid) {
    this.f_domainuniqueid = a_domainuniqueid;
  }

  public void setDomainprivilege(String a_domainprivilege) {
    this.f_domainprivilege = a_domainprivilege;
  }

  /**
   * This output masks the hashpwd value.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("IntegrableRegisterRequest=>");
    sb.append(" language:").append(this.f_language);
    // A null password prints as null and any other value, including an empty string, as ****, so
    // logs show whether one was set without showing its content.
    sb.append(" hashpwd:").append(this.f_hashpwd == null ? "null" : "****");
    sb.append(" userid:").append(this.f_userid);
    sb.append(" authdomain:").append(this.f_authdomain);
    sb.append(" domainuniqueid:").append(this.f_domainuniqueid);
    sb.append(" domainprivilege:").append(this.f_domainprivilege);

    return sb.toString();
  }
}
