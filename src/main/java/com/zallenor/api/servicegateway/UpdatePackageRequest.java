/*
 * Holds the values of one update-package call as a mutable bean: a numeric account, a user id, a
 * language and a PackageInfo, set through the constructors or setters.
 */
package com.zallenor.api.servicegateway;

public class UpdatePackageRequest{
  /**
   * Account defaults to 0 and the other fields to null, matching what the reader leaves for absent
   * elements.
   */
  private long f_account = 0;
  private String f_userid = null;
  private String f_language = null;
  private PackageInfo f_packageinfo = null;

  public UpdatePackageRequest() {
  }

  public UpdatePackageRequest(long a_account,String a_userid,String a_language,PackageInfo a_packageinfo) {
    f_account = a_account;
    f_userid = a_userid;
    f_language = a_language;
    f_packageinfo = a_packageinfo;
  }
  /**
   * Shallow copy: the PackageInfo reference is shared with the source rather than cloned.
   */
  public  UpdatePackageRequest(UpdatePackageRequest that) {
    this.f_account = that.f_account;
    this.f_userid = that.f_userid;
    this.f_language = that.f_language;
    this.f_packageinfo = that.f_packageinfo;
  }


  public long getAccount() {
    return f_account;
  }
  public String getUserid() {
    return f_userid;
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
  public void setLanguage(String a_language) {
    f_language = a_language;
  }
  public void setPackageinfo(PackageInfo a_packageinfo) {
    f_packageinfo = a_packageinfo;
  }

  /**
   * Null fields appear as the text null, and the package part uses PackageInfo's own string form.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("UpdatePackageRequest=>");
    sb.append(" account:").append(f_account);
    sb.append(" userid:").append(f_userid);
    sb.append(" language:").append(f_language);
    sb.append(" packageinfo:").append(f_packageinfo);
    return sb.toString();
  }
}
