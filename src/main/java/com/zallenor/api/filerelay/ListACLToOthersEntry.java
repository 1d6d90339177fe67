/*
 * Holds one row of the list result: an optional numeric entry id, a folder flag, a raw name, a
 * non-member privilege text and an optional root folder id. ListACLToOthersEntryStaxUtil builds it
 * through the five-argument constructor and reads the getters when writing, so fields here and XML
 * elements there must change together. Object fields start null, which the serializer treats as an
 * absent element.
 */
package com.zallenor.api.filerelay;

public class ListACLToOthersEntry
{
  //params
  private Long   f_entryid            = null; 
  /**
   * A primitive, so it can never be absent: every entry written carries it, and the reader falls
   * back to false.
   */
  private boolean f_isfolder          = false; 
  private String f_rawentryname       = null; 
  private String f_nonmemberprivilege = null; 
  private Long   f_rootfolderid       = null; 

  public ListACLToOthersEntry() {
  }

  public ListACLToOthersEntry(Long a_entryid, 
                              boolean a_isfolder, 
                              String a_rawentryname, 
                              String a_nonmemberprivilege, 
                              Long a_rootfolderid) 
  {
    f_entryid = a_entryid; 
    f_isfolder = a_isfolder; 
    f_rawentryname = a_rawentryname; 
    f_nonmemberprivilege = a_nonmemberprivilege; 
    f_rootfolderid = a_rootfolderid; 
  }

  /**
   * Copies field by field; every field is a Long, String or boolean, so later changes to either
   * object do not reach the other.
   */
  public ListACLToOthersEntry(ListACLToOthersEntry that) 
  {
    f_entryid = that.f_entryid; 
    f_isfolder = that.f_isfolder; 
    f_rawentryname = that.f_rawentryname; 
    f_nonmemberprivilege = that.f_nonmemberprivilege; 
    f_rootfolderid = that.f_rootfolderid; 
  }

  public Long getEntryid() {
    return f_entryid; 
  }
  public boolean getIsfolder() {
    return f_isfolder; 
  }
  public String getRawentryname() {
    return f_rawentryname; 
  }
  public String getNonmemberprivilege() {
    return f_nonmemberprivilege; 
  }
  public Long getRootfolderid() {
    return f_rootfolderid; 
  }

  public void setEntryid(Long a_entryid) {
    f_entryid = a_entryid; 
  }
  public void setIsfolder(boolean a_isfolder) {
    f_isfolder = a_isfolder; 
  }
  public void setRawentryname(String a_rawentryname) {
    f_rawentryname = a_rawentryname; 
  }
  public void setNonmemberprivilege(String a_nonmemberprivilege) {
    f_nonmemberprivilege = a_nonmemberprivilege; 
  }
  public void setRootfolderid(Long a_rootfolderid) {
    f_rootfolderid = a_rootfolderid; 
  }

  /**
   * Null fields print as the text null, e.g. " entryid:null".
   */
  public String toString() {
    StringBuilder sb=new StringBuilder("ListACLToOthersEntry=>"); 
    sb.append(" entryid:").append(f_entryid); 
    sb.append(" isfolder:").append(f_isfolder); 
    sb.append(" rawentryname:").append(f_rawentryname); 
    sb.append(" nonmemberprivilege:").append(f_nonmemberprivilege); 
    sb.append(" rootfolderid:").append(f_rootfolderid); 
    return sb.toString(); 
  }
}
