/*
 * Holds the fields of a request that is sent as XML: user id, hashed and plain password, domain,
 * an ignore-domain flag, language, service, client and OS details, a time value and brand. It is a
 * mutable bean with plain getters and setters, and RequestServiceGatewayRequestStaxUtil reads and
 * writes it as XML.
 */
package com.zallenor.api.serviceportal;

public class RequestServiceGatewayRequest {
  private String f_userid;
  private String f_hashpwd;
  private String f_password;
  private String f_domain;
  private int f_ignoredomain;
  private String f_language;
  private String f_service;
  private Client f_client;
  private OS f_os;
  private long f_time;
  private String f_brand;

  /**
   * These defaults match the ones the XML reader starts from: service is "1", client and OS are
   * fresh instances, the numbers are 0 and the other strings are null. An element missing from the
   * XML therefore yields the same value as a default-built object.
   */
  public RequestServiceGatewayRequest() {
    f_userid = null;
    f_hashpwd = null;
    f_password = null;
    f_domain = null;
    f_ignoredomain = 0;
    f_language = null;
    f_service = "1";
    f_client = new Client();
    f_os = new OS();
    f_time = 0L;
    f_brand = null;
  }

  public RequestServiceGatewayRequest(String a_userid, String a_hashpwd, String a_password,
      String a_domain, int a_ignoredomain, String a_language, String a_service, Client a_client,
      OS a_os, long a_time, String a_brand) {
    f_userid = a_userid;
    f_hashpwd = a_hashpwd;
    f_password = a_password;
    f_domain = a_domain;
    f_ignoredomain = a_ignoredomain;
    f_language = a_language;
    f_service = a_service;
    f_client = a_client;
    f_os = a_os;
    f_time = a_time;
    f_brand = a_brand;
  }

  /**
   * Copies references only, so the new object shares the same Client and OS instances as that, and
   * a change made to them through either object shows in both. A null argument throws
   * NullPointerException.
   */
  public RequestServiceGatewayRequest(RequestServiceGatewayRequest that) {
    f_userid = that.f_userid;
    f_hashpwd = that.f_hashpwd;
    f_password = that.f_password;
    f_domain = that.f_domain;
    f_ignoredomain = that.f_ignoredomain;
    f_language = that.f_language;
    f_service = that.f_service;
    f_client = that.f_client;
    f_os = that.f_os;
    f_time = that.f_time;
    f_brand = that.f_brand;
  }

  public String getUserid() {
    return f_userid;
  }

  public String getHashpwd() {
    return f_hashpwd;
  }

  public String getPassword() {
    return f_password;
  }

  public String getDomain() {
    return f_domain;
  }

  public int getIgnoredomain() {
    return f_ignoredomain;
  }

  public String getLanguage() {
    return f_language;
  }

  public String getService() {
    return f_service;
  }

  public Client getClient() {
    return f_client;
  }

  public OS getOs() {
    return f_os;
  }

  public long getTime() {
    return f_time;
  }

  public String getBrand() {
    return f_brand;
  }

  public void setUserid(String a_userid) {
    f_userid = a_userid;
  }

  public void setHashpwd(String a_hashpwd) {
    f_hashpwd = a_hashpwd;
  }

  public void setPassword(String a_password) {
    f_password = a_password;
  }

  public void setDomain(String a_domain) {
    f_domain = a_domain;
  }

  public void setIgnoredomain(int a_ignoredomain) {
    f_ignoredomain = a_ignoredomain;
  }

  public void setLanguage(String a_language) {
    f_language = a_language;
  }

  public void setService(String a_service) {
    f_service = a_service;
  }

  public void setClient(Client a_client) {
    f_client = a_client;
  }

  public void setOs(OS a_os) {
    f_os = a_os;
  }

  public void setTime(long a_time) {
    f_time = a_time;
  }

  public void setBrand(String a_brand) {
    f_brand = a_brand;
  }

  /**
   * Leaves out hashpwd and password, so only the other nine fields appear. Client and os are
   * printed through their own toString, or as null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("RequestServiceGatewayRequest=>");
    sb.append(" userid:").append(f_userid);
    sb.append(" domain:").append(f_domain);
    sb.append(" ignoredomain:").append(f_ignoredomain);
    sb.append(" language:").append(f_language);
    sb.append(" service:").append(f_service);
    sb.append(" client:").append(f_client);
    sb.append(" os:").append(f_os);
    sb.append(" time:").append(f_time);
    sb.append(" brand:").append(f_brand);
    return sb.toString();
  }
}
