/*
 * Holds one twelve-field row that adds a user id, time text, privilege, two more flags, markid and
 * alias to the fields of ListACLToOthersEntry. The five shared fields (entry id, folder flag, raw
 * name, non-member privilege, root folder id) have the same names and types in both classes.
 * Object fields default to null and the three flags to false, so a flag cannot record "not given".
 */
package com.zallenor.api.filerelay;

public class ListACLsEntry
{
  //params
  private String f_userid             = null; 
  /**
   * A boxed Long, so null means not set, unlike the primitive flags.
   */
  private Long   f_entryid            = null; 
  private boolean f_isfolder          = false; 
  /**
   * Kept as plain text; nothing here parses or checks its format.
   */
  private String f_time               = null; 
  private boolean f_ispasswordaccess  = false; 
  private String f_rawentryname       = null; 
  private String f_nonmemberprivilege = null; 
  /**
   * Stored apart from f_nonmemberprivilege; the two are never compared or combined here.
   */
  private String f_privilege          = null; 
  private Long   f_rootfolderid       = null; 
  private boolean f_isbulletin        = false; 
  private String f_markid             = null; 
  private String f_alias              = null; 

  public ListACLsEntry() {
  }

  /**
   * Twelve arguments in field order; the flags sit at positions 3, 5 and 10, and since all three
   * are booleans, passing them in the wrong order still compiles.
   */
  public ListACLsEntry(String a_userid, 
                       Long a_entryid, 
                       boolean a_isfolder, 
                       String a_time, 
                       boolean a_ispasswordaccess, 
                       String a_rawentryname, 
                       String a_nonmemberprivilege, 
                       String a_privilege, 
                       Long a_rootfolderid, 
                       boolean a_isbulletin, 
                       String a_markid, 
                       String a_alias) 
  {
    f_userid = a_userid; 
    f_entryid = a_entryid; 
    f_isfolder = a_isfolder; 
    f_time = a_time; 
    f_ispasswordaccess = a_ispasswordaccess; 
    f_rawentryname = a_rawentryname; 
    f_nonmemberprivilege = a_nonmemberprivilege; 
    f_privilege = a_privilege; 
    f_rootfolderid = a_rootfolderid; 
    f_isbulletin = a_isbulletin; 
    f_markid = a_markid; 
    f_alias = a_alias; 
  }

  /**
   * All fields are Strings, Longs or booleans, so this field-by-field copy leaves the new object
   * independent of the source.
   */
  public ListACLsEntry(ListACLsEntry that) 
  {
    f_userid = that.f_userid; 
    f_entryid = that.f_entryid; 
    f_isfolder = that.f_isfolder; 
    f_time = that.f_time; 
    f_ispasswordaccess = that.f_ispasswordaccess; 
    f_rawentryname = that.f_rawentryname; 
    f_nonmemberprivilege = that.f_nonmemberprivilege; 
    f_privilege = that.f_privilege; 
    f_rootfolderid = that.f_rootfolderid; 
    f_isbulletin = that.f_isbulletin; 
    f_markid = that.f_markid; 
    f_alias = that.f_alias; 
  }

  public String getUserid() {
    return f_userid; 
  }
  public Long getEntryid() {
    return f_entryid; 
  }
  public boolean getIsfolder() {
    return f_isfolder; 
  }
  public String getTime() {
    return f_time; 
  }
  public boolean getIspasswordaccess() {
    return f_ispasswordaccess; 
  }
  public String getRawentryname() {
    return f_rawentryname; 
  }
  public String getNonmemberprivilege() {
    return f_nonmemberprivilege; 
  }
  public String getPrivilege() {
    return f_privilege; 
  }
  public Long getRootfolderid() {
    return f_rootfolderid; 
  }
  public boolean getIsbulletin() {
    return f_isbulletin; 
  }
  public String getMarkid() {
    return f_markid; 
  }
  public String getAlias() {
    return f_alias; 
  }

  /**
   * Setters store the value unchecked, so null or any text is accepted.
   */
  public void setUserid(String a_userid) {
    f_userid = a_userid; 
  }
  public void setEntryid(Long a_entryid) {
    f_entryid = a_entryid; 
  }
  public void setIsfolder(boolean a_isfolder) {
    f_isfolder = a_isfolder; 
  }
  public void setTime(String a_time) {
    f_time = a_time; 
  }
  public void setIspasswordaccess(boolean a_ispasswordaccess) {
    f_ispasswordaccess = a_ispasswordaccess; 
  }
  public void setRawentryname(String a_rawentryname) {
    f_rawentryname = a_rawentryname; 
  }
  public void setNonmemberprivilege(String a_nonmemberprivilege) {
    f_nonmemberprivilege = a_nonmemberprivilege; 
  }
  public void setPrivilege(String a_privilege) {
    f_privilege = a_privilege; 
  }
  public void setRootfolderid(Long a_rootfolderid) {
    f_rootfolderid = a_rootfolderid; 
  }
  public void setIsbulletin(boolean a_isbulletin) {
    f_isbulletin = a_isbulletin; 
  }
  public void setMarkid(String a_markid) {
    f_markid = a_markid; 
  }
  public void setAlias(String a_alias) {
    f_alias = a_alias; 
  }

  /**
   * Emits all twelve fields in declaration order, with nulls as the text null, e.g. " alias:null"
   * at the end.
   */
  public String toString() {
    StringBuilder sb=new StringBuilder("ListACLsEntry=>"); 
    sb.append(" userid:").append(f_userid); 
    sb.append(" entryid:").append(f_entryid); 
    sb.append(" isfolder:").append(f_isfolder); 
    sb.append(" time:").append(f_time); 
    sb.append(" ispasswordaccess:").append(f_ispasswordaccess); 
    sb.append(" rawentryname:").append(f_rawentryname); 
    sb.append(" nonmemberprivilege:").append(f_nonmemberprivilege); 
    sb.append(" privilege:").append(f_privilege); 
    sb.append(" rootfolderid:").append(f_rootfolderid); 
    sb.append(" isbulletin:").append(f_isbulletin); 
    sb.append(" markid:").append(f_markid); 
    sb.append(" alias:").append(f_alias); 
    return sb.toString(); 
  }
}
