package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

/**
 * Holds the fields of a getacl response. The shown code does no checks, so any field may be null
 * or zero. A reader builds it with an empty acls list, while the no-arg constructor leaves acls
 * null.
 */
public class GetACLResponse {
    private int f_status;
    private String f_scrip;
    private String f_sharecode;
    private int f_ispasswordneeded;
    private boolean f_isgroupaware;
    private ArrayList<ACLEntry> f_acls;
    private String f_nonmemberprivilege;
    private boolean f_isbulletin;
    private String f_expiredtime;
    private String f_folderquota;
    private String f_clientset;

    /**
     * Sets every field to its Java default. acls stays null here, and the writers then emit no acl
     * elements for it.
     */
    public GetACLResponse() {
        super();
        this.f_status = 0;
        this.f_scrip = null;
        this.f_sharecode = null;
        this.f_ispasswordneeded = 0;
        this.f_isgroupaware = false;
        this.f_acls = null;
        this.f_nonmemberprivilege = null;
        this.f_isbulletin = false;
        this.f_expiredtime = null;
        this.f_folderquota = null;
        this.f_clientset = null;
    } // End public GetACLResponse()

    /**
     * Keeps every argument as given, with no validation. The acls list is held by reference, so
     * later changes the caller makes to it show through this object.
     */
    public GetACLResponse(int a_status,String a_scrip,String a_sharecode,int a_ispasswordneeded,boolean a_isgroupaware,ArrayList<ACLEntry> a_acls,String a_nonmemberprivilege,boolean a_isbulletin,String a_expiredtime,String a_folderquota,String a_clientset) {
        super();
        this.f_status = a_status;
        this.f_scrip = a_scrip;
        this.f_sharecode = a_sharecode;
        this.f_ispasswordneeded = a_ispasswordneeded;
        this.f_isgroupaware = a_isgroupaware;
        this.f_acls = a_acls;
        this.f_nonmemberprivilege = a_nonmemberprivilege;
        this.f_isbulletin = a_isbulletin;
        this.f_expiredtime = a_expiredtime;
        this.f_folderquota = a_folderquota;
        this.f_clientset = a_clientset;
    } // End public GetACLResponse(int a_status,String a_scrip,String a_sharecode,int a_ispasswordneeded,boolean a_isgroupaware,ArrayList<ACLEntry> a_acls,String a_nonmemberprivilege,boolean a_isbulletin,String a_expiredtime,String a_folderquota,String a_clientset)

    /**
     * Copies field by field. The acls list is shared rather than duplicated, so adding an entry
     * through either object changes both.
     */
    public GetACLResponse(GetACLResponse that) {
        super();
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_sharecode = that.f_sharecode;
        this.f_ispasswordneeded = that.f_ispasswordneeded;
        this.f_isgroupaware = that.f_isgroupaware;
        this.f_acls = that.f_acls;
        this.f_nonmemberprivilege = that.f_nonmemberprivilege;
        this.f_isbulletin = that.f_isbulletin;
        this.f_expiredtime = that.f_expiredtime;
        this.f_folderquota = that.f_folderquota;
        this.f_clientset = that.f_clientset;
    } // End public GetACLResponse(GetACLResponse that)

    public int getStatus() {
        return (this.f_status);
    } // End public int getStatus()

    public String getScrip() {
        return (this.f_scrip);
    } // End public String getScrip()

    public String getSharecode() {
        return (this.f_sharecode);
    } // End public String getSharecode()

    /**
     * This is an int, not a boolean. It is written out and read back as a decimal number, such as
     * 0 or 1.
     */
    public int getIspasswordneeded() {
        return (this.f_ispasswordneeded);
    } // End public int getIspasswordneeded()

    public boolean getIsgroupaware() {
        return (this.f_isgroupaware);
    } // End public boolean getIsgroupaware()

    /**
     * Returns the stored list itself, so callers who change it change this response. It may be
     * null when the object came from the no-arg constructor.
     */
    public ArrayList<ACLEntry> getAcls() {
        return (this.f_acls);
    } // End public ArrayList<ACLEntry> getAcls()

    public String getNonmemberprivilege() {
        return (this.f_nonmemberprivilege);
    } // End public String getNonmemberprivilege()

    public boolean getIsbulletin() {
        return (this.f_isbulletin);
    } // End public boolean getIsbulletin()

    public String getExpiredtime() {
        return (this.f_expiredtime);
    } // End public String getExpiredtime()

    public String getFolderquota() {
        return (this.f_folderquota);
    } // End public String getFolderquota()

    public String getClientset() {
        return (this.f_clientset);
    } // End public String getClientset()

    public void setStatus(int a_status) {
        this.f_status = a_status;
    } // End public void setStatus(int a_status)

    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    } // End public void setScrip(String a_scrip)

    public void setSharecode(String a_sharecode) {
        this.f_sharecode = a_sharecode;
    } // End public void setSharecode(String a_sharecode)

    public void setIspasswordneeded(int a_ispasswordneeded) {
        this.f_ispasswordneeded = a_ispasswordneeded;
    } // End public void setIspasswordneeded(int a_ispasswordneeded)

    public void setIsgroupaware(boolean a_isgroupaware) {
        this.f_isgroupaware = a_isgroupaware;
    } // End public void setIsgroupaware(boolean a_isgroupaware)

    public void setAcls(ArrayList<ACLEntry> a_acls) {
        this.f_acls = a_acls;
    } // End public void setAcls(ArrayList<ACLEntry> a_acls)

    public void setNonmemberprivilege(String a_nonmemberprivilege) {
        this.f_nonmemberprivilege = a_nonmemberprivilege;
    } // End public void setNonmemberprivilege(String a_nonmemberprivilege)

    public void setIsbulletin(boolean a_isbulletin) {
        this.f_isbulletin = a_isbulletin;
    } // End public void setIsbulletin(boolean a_isbulletin)

    public void setExpiredtime(String a_expiredtime) {
        this.f_expiredtime = a_expiredtime;
    } // End public void setExpiredtime(String a_expiredtime)

    public void setFolderquota(String a_folderquota) {
        this.f_folderquota = a_folderquota;
    } // End public void setFolderquota(String a_folderquota)

    public void setClientset(String a_clientset) {
        this.f_clientset = a_clientset;
    } // End public void setClientset(String a_clientset)

    /**
     * Copies the scrip from this response into the token and changes nothing else. If the response
     * had no scrip element, this writes null into the token.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    } // End public void updateToken(Token sgtoken)

    /**
     * Lists every field in a fixed order. Null fields print as "null", and acls prints through the
     * list's own toString.
     */
    public String toString() {
        StringBuilder _buf = new StringBuilder();
        _buf.append("GetACLResponse=>");
        _buf.append(" status:").append(this.f_status);
        _buf.append(" scrip:").append(this.f_scrip);
        _buf.append(" sharecode:").append(this.f_sharecode);
        _buf.append(" ispasswordneeded:").append(this.f_ispasswordneeded);
        _buf.append(" isgroupaware:").append(this.f_isgroupaware);
        _buf.append(" acls:").append(this.f_acls);
        _buf.append(" nonmemberprivilege:").append(this.f_nonmemberprivilege);
        _buf.append(" isbulletin:").append(this.f_isbulletin);
        _buf.append(" expiredtime:").append(this.f_expiredtime);
        _buf.append(" folderquota:").append(this.f_folderquota);
        _buf.append(" clientset:").append(this.f_clientset);
        return (_buf.toString());
    } // End public String toString()

}
