/*
 * Holds one aclsection record as two nullable strings, a section name and a privilege, which
 * ACLSectionStaxUtil reads from XML and writes back. Either field may be null, and a null field is
 * left out when the record is written.
 */
package com.zallenor.api.filerelay;

/**
 * 物件ACLSection, 對應 XML 結構 aclsection。
 */ 
public class ACLSection {

  private String f_sectionname = null;
  private String f_privilege = null;

  /**
   * 預設 Constructor。
   */
  public ACLSection()
  { 
  }

  /**
   * 建構式一。
   */
  public ACLSection(String a_sectionname, String a_privilege)
  { 
    this.f_sectionname = a_sectionname;
    this.f_privilege = a_privilege;
  }

  /**
   * 複製 Constructor。
   */
  public ACLSection(ACLSection that)
  {
    // Copies both string references; strings are immutable, so the copy shares nothing changeable
    // with that, and a null that throws NullPointerException.
    this.f_sectionname = that.f_sectionname;
    this.f_privilege = that.f_privilege;
  }

  /**
   * 取得 sectionname 內容。
   */ 
  public String getSectionname() 
  {
    return f_sectionname;
  }

  /**
   * 取得 privilege 內容。
   */ 
  public String getPrivilege() 
  {
    return f_privilege;
  }

  /**
   * 設定 sectionname 內容。
   */ 
  public void setSectionname(String a_sectionname) 
  {
    this.f_sectionname = a_sectionname;
  }

  /**
   * 設定 privilege 內容。
   */ 
  public void setPrivilege(String a_privilege) 
  {
    this.f_privilege = a_privilege;
  }

  /**
   * 顯示物件內容
   */ 
  public String toString()
  {
    StringBuilder sb = new StringBuilder();

    sb.append("ACLSection=>");
    sb.append(" sectionname:").append(f_sectionname);
    sb.append(" privilege:").append(f_privilege);

    return sb.toString();
  }

}
