/*
 * Mutable holder for a single package id, default 0, with a copy constructor. Its toString prints
 * something like "GetPackageInfoRequest=> packageid:42".
 */
package com.zallenor.api.serviceportal;

/** 
 * GetPackageInfoRequest 
 * 
 */ 
public class GetPackageInfoRequest { 
  private long f_packageid = 0; 
  public GetPackageInfoRequest() { 
  } 
  public GetPackageInfoRequest(long a_packageid) { 
    f_packageid = a_packageid; 
  } 
  public GetPackageInfoRequest(GetPackageInfoRequest that) { 
    this.f_packageid = that.f_packageid; 
  } 
  public long getPackageid() {return f_packageid;} 
  public void setPackageid(long a_packageid) {f_packageid=a_packageid;} 
  public String toString() { 
    StringBuilder sb = new StringBuilder("GetPackageInfoRequest=>"); 
    sb.append(" packageid:").append(f_packageid); 
    return sb.toString(); 
  } 
}
