/*
 * Holds one row of a listaclfromothers response: user id, entry id, raw entry name, privilege and
 * root folder id as nullable objects, plus three boolean flags. ListACLFromOthersEntryStaxUtil
 * fills it while reading an entry element and reads it back through the getters when writing.
 * Object fields that are null are left out of the XML, while the three flags are always written.
 */
package com.zallenor.api.filerelay;

@SuppressWarnings("unused")
public class ListACLFromOthersEntry {
	
	private java.lang.String f_userid = null;
	/**
	 * Boxed so that an absent or empty entryid element can stay null; text that is present is
	 * parsed with Long.parseLong.
	 */
	private java.lang.Long f_entryid = null;
	private boolean f_isfolder = false;
	private boolean f_ispasswordaccess = false;
	private java.lang.String f_rawentryname = null;
	private java.lang.String f_privilege = null;
	private java.lang.Long f_rootfolderid = null;
	private boolean f_isbulletin = false;

    /**
     * Leaves every field at its default: the objects null, the flags false.
     */
    public ListACLFromOthersEntry() {
        //default
    }

    /**
     * The parameters follow the field order. The StAX reader passes its collected values in
     * exactly this order, so reordering them here means changing that call too.
     */
    public ListACLFromOthersEntry(String a_userid,Long a_entryid,boolean a_isfolder,boolean a_ispasswordaccess,String a_rawentryname,String a_privilege,Long a_rootfolderid,boolean a_isbulletin) {
        this.f_userid = a_userid;
        this.f_entryid = a_entryid;
        this.f_isfolder = a_isfolder;
        this.f_ispasswordaccess = a_ispasswordaccess;
        this.f_rawentryname = a_rawentryname;
        this.f_privilege = a_privilege;
        this.f_rootfolderid = a_rootfolderid;
        this.f_isbulletin = a_isbulletin;
    }

    /**
     * Copies field by field. Strings and Longs are immutable, so the copy shares no mutable state
     * with that.
     */
    public ListACLFromOthersEntry(ListACLFromOthersEntry that) {
        this.f_userid = that.f_userid;
        this.f_entryid = that.f_entryid;
        this.f_isfolder = that.f_isfolder;
        this.f_ispasswordaccess = that.f_ispasswordaccess;
        this.f_rawentryname = that.f_rawentryname;
        this.f_privilege = that.f_privilege;
        this.f_rootfolderid = that.f_rootfolderid;
        this.f_isbulletin = that.f_isbulletin;
    }

    public java.lang.String getUserid() {
        return this.f_userid;
    }

    public java.lang.Long getEntryid() {
        return this.f_entryid;
    }

    public boolean getIsfolder() {
        return this.f_isfolder;
    }

    public boolean getIspasswordaccess() {
        return this.f_ispasswordaccess;
    }

    public java.lang.String getRawentryname() {
        return this.f_rawentryname;
    }

    public java.lang.String getPrivilege() {
        return this.f_privilege;
    }

    public java.lang.Long getRootfolderid() {
        return this.f_rootfolderid;
    }

    public boolean getIsbulletin() {
        return this.f_isbulletin;
    }

    public void setUserid(java.lang.String a_userid) {
        this.f_userid = a_userid;
    }

    public void setEntryid(java.lang.Long a_entryid) {
        this.f_entryid = a_entryid;
    }

    public void setIsfolder(boolean a_isfolder) {
        this.f_isfolder = a_isfolder;
    }

    public void setIspasswordaccess(boolean a_ispasswordaccess) {
        this.f_ispasswordaccess = a_ispasswordaccess;
    }

    public void setRawentryname(java.lang.String a_rawentryname) {
        this.f_rawentryname = a_rawentryname;
    }

    public void setPrivilege(java.lang.String a_privilege) {
        this.f_privilege = a_privilege;
    }

    public void setRootfolderid(java.lang.Long a_rootfolderid) {
        this.f_rootfolderid = a_rootfolderid;
    }

    public void setIsbulletin(boolean a_isbulletin) {
        this.f_isbulletin = a_isbulletin;
    }

    @Override
    public String toString() {
        // Builds one line of label:value pairs; a null field prints as the text null, so unset
        // values stay visible in logs.
        StringBuilder sb = new StringBuilder();
        sb.append("ListACLFromOthersEntry=>");
        sb.append(" userid:").append(this.f_userid);
        sb.append(" entryid:").append(this.f_entryid);
        sb.append(" isfolder:").append(this.f_isfolder);
        sb.append(" ispasswordaccess:").append(this.f_ispasswordaccess);
        sb.append(" rawentryname:").append(this.f_rawentryname);
        sb.append(" privilege:").append(this.f_privilege);
        sb.append(" rootfolderid:").append(this.f_rootfolderid);
        sb.append(" isbulletin:").append(this.f_isbulletin);
        return sb.toString();
    }
}
