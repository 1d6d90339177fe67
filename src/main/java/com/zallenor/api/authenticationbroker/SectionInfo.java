/*
 * Plain holder for a section's id and name, both null by default; the copy constructor copies the
 * two references.
 */
package com.zallenor.api.authenticationbroker;

public class SectionInfo {
  private String f_id = null;
  private String f_name = null;
  public SectionInfo() { }
  public SectionInfo(String a_id, String a_name) {
    f_id = a_id;
    f_name = a_name;
  }
  public SectionInfo(SectionInfo that) {
    f_id = that.f_id;
    f_name = that.f_name;
  }
  public String getId() { return f_id; }
  public String getName() { return f_name; }
  public void setId(String a_id) { f_id = a_id; }
  public void setName(String a_name) { f_name = a_name; }
  /**
   * Gives for example "SectionInfo=> id:7 name:null" when name is unset.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SectionInfo=>");
    sb.append(" id:").append(f_id);
    sb.append(" name:").append(f_name);
    return sb.toString();
  }
}
