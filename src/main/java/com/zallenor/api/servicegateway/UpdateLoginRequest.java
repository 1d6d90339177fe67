/*
 * Holds the values of one update-login call as a mutable bean: a numeric account, user and service
 * id strings, an integer state, a language string and a PackageInfo. Instances are built empty,
 * from all six values, or by copying another instance. The Stax helper fills them through the
 * six-value constructor and reads them back through the getters.
 */
package com.zallenor.api.servicegateway;

public class UpdateLoginRequest{
  /**
   * Numeric fields start at 0 and reference fields at null, which are also what the reader leaves
   * when an element is absent; the writers always emit account and state but drop any null
   * reference field.
   */
  private long f_account = 0;
  private String f_userid = null;
  private String f_serviceid = null;
  private int f_state = 0;
  private String f_language = null;
  private PackageInfo f_packageinfo = null;

  public UpdateLoginRequest() {
  }

  public UpdateLoginRequest(long a_account,String a_userid,String a_serviceid,int a_state,String a_language,PackageInfo a_packageinfo) {
    f_account = a_account;
    f_userid = a_userid;
    f_serviceid = a_serviceid;
    f_state = a_state;
    f_language = a_language;
    f_packageinfo = a_packageinfo;
  }
  /**
   * Copies field by field, so the PackageInfo object is shared with the source, not duplicated,
   * and a change made to it through one request shows in the other.
   */
  public  UpdateLoginRequest(UpdateLoginRequest that) {
    this.f_account = that.f_account;
    this.f_userid = that.f_userid;
    this.f_serviceid = that.f_serviceid;
    this.f_state = that.f_state;
    this.f_language = that.f_language;
    this.f_packageinfo = that.f_packageinfo;
  }


  public long getAccount() {
    return f_account;
  }
  public String getUserid() {
    return f_userid;
  }
  public String getServiceid() {
    return f_serviceid;
  }
  public int getState() {
    return f_state;
  }
  public String getLanguage() {
    return f_language;
  }
  public PackageInfo getPackageinfo() {
    return f_packageinfo;
  }
  public void setAccount(long a_account) {
    f_account = a_account;
  }
  public void setUserid(String a_userid) {
    f_userid = a_userid;
  }
  public void setServiceid(String a_serviceid) {
    f_serviceid = a_serviceid;
  }
  public void setState(int a_state) {
    f_state = a_state;
  }
  public void setLanguage(String a_language) {
    f_language = a_language;
  }
  public void setPackageinfo(PackageInfo a_packageinfo) {
    f_packageinfo = a_packageinfo;
  }

  /**
   * Null fields print as the text null, and the package part uses PackageInfo's own string form.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("UpdateLoginRequest=>");
    sb.append(" account:").append(f_account);
    sb.append(" userid:").append(f_userid);
    sb.append(" serviceid:").append(f_serviceid);
    sb.append(" state:").append(f_state);
    sb.append(" language:").append(f_language);
    sb.append(" packageinfo:").append(f_packageinfo);
    return sb.toString();
  }
}
