/*
 * Result of a package-info call: an integer status and a list of OmnistorePackageInfo entries. It
 * is filled by the constructors or by setters and printed by toString.
 */
package com.zallenor.api.serviceportal;

import java.util.LinkedList;

/** 
 * GetPackageInfoResponse 
 * 
 */ 
public class GetPackageInfoResponse { 
  private int f_status = 0; 
  /**
   * Null by default; the XML reader always supplies a list, which may be empty.
   */
  private LinkedList<OmnistorePackageInfo> f_packagelist = null; 
  public GetPackageInfoResponse() { 
  } 
  public GetPackageInfoResponse(int a_status,
      LinkedList<OmnistorePackageInfo> a_packagelist) { 
    f_status = a_status; 
    f_packagelist = a_packagelist; 
  } 
  public GetPackageInfoResponse(GetPackageInfoResponse that) { 
    this.f_status = that.f_status; 
    // Copies the list reference, not the list, so the copy and the original share one list and see
    // each other's changes.
    this.f_packagelist = that.f_packagelist; 
  } 
  public int getStatus() {return f_status;} 
  public LinkedList<OmnistorePackageInfo> getPackagelist() {return f_packagelist;} 
  public void setStatus(int a_status) {f_status=a_status;} 
  public void setPackagelist(LinkedList<OmnistorePackageInfo> a_packagelist) {f_packagelist=a_packagelist;} 
  public String toString() { 
    StringBuilder sb = new StringBuilder("GetPackageInfoResponse=>"); 
    sb.append(" status:").append(f_status); 
    sb.append(" packagelist:").append(f_packagelist);
    return sb.toString(); 
  } 
}
