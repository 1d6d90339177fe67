/*
 * Holds the parameters of a folder-removal call as a mutable bean: ten fields with defaults,
 * constructors that set all of them or copy another instance, plain getters and setters, and
 * loadToken, which fills the four session fields from a Token. A request is built either by hand
 * or by FolderRemoveRequestStaxUtil.readFromXMLEvent, which starts from the same defaults as the
 * field initialisers here, and the same utility serializes it. toString renders every field in
 * declaration order.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/**
 *
 * @reqparam  token
 * @reqparam  scrip
 * @reqparam  userid
 * @reqparam  id
 * @reqparam  ischildonly
 * @reqparam  computerseq
 * @reqparam  cleanorigdeletedfile
 * @reqparam  parent
 * @reqparam  isgroupaware
 * @reqparam  cleanupimmediately
 */
public class FolderRemoveRequest {

    /**
     * token
     */
    private String f_token = null;

    /**
     * scrip
     */
    private String f_scrip = "system.new";

    /**
     * userid
     */
    private String f_userid = null;

    /**
     * id
     */
    private String f_id = null;

    /**
     * ischildonly
     */
    private boolean f_ischildonly = false;

    /**
     * computerseq
     */
    private String f_computerseq = null;

    /**
     * cleanorigdeletedfile
     */
    private int f_cleanorigdeletedfile = 0;

    /**
     * parent
     */
    private String f_parent = null;

    /**
     * isgroupaware
     */
    private boolean f_isgroupaware = false;

    /**
     * cleanupimmediately
     */
    private boolean f_cleanupimmediately = false;

    /**
     * Leaves every field at its initialiser: scrip is "system.new", the three flags are false,
     * cleanorigdeletedfile is 0 and the other Strings are null.
     */
    public FolderRemoveRequest() {

    }

    /**
     * Sets all ten fields at once in declaration order; readFromXMLEvent uses it, so any element
     * absent from the XML keeps the default that reader started with.
     */
    public FolderRemoveRequest(
            String a_token,
            String a_scrip,
            String a_userid,
            String a_id,
            boolean a_ischildonly,
            String a_computerseq,
            int a_cleanorigdeletedfile,
            String a_parent,
            boolean a_isgroupaware,
            boolean a_cleanupimmediately) {
        this.f_token = a_token;
        this.f_scrip = a_scrip;
        this.f_userid = a_userid;
        this.f_id = a_id;
        this.f_ischildonly = a_ischildonly;
        this.f_computerseq = a_computerseq;
        this.f_cleanorigdeletedfile = a_cleanorigdeletedfile;
        this.f_parent = a_parent;
        this.f_isgroupaware = a_isgroupaware;
        this.f_cleanupimmediately = a_cleanupimmediately;
    }

    /**
     * Copies each field of that; all fields are Strings, booleans or an int, so later setter calls
     * on either instance do not affect the other. A null argument throws NullPointerException.
     */
    public FolderRemoveRequest(FolderRemoveRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_id = that.f_id;
        this.f_ischildonly = that.f_ischildonly;
        this.f_computerseq = that.f_computerseq;
        this.f_cleanorigdeletedfile = that.f_cleanorigdeletedfile;
        this.f_parent = that.f_parent;
        this.f_isgroupaware = that.f_isgroupaware;
        this.f_cleanupimmediately = that.f_cleanupimmediately;
    }

    public String getToken() {
        return this.f_token;
    }

    public String getScrip() {
        return this.f_scrip;
    }

    public String getUserid() {
        return this.f_userid;
    }

    public String getId() {
        return this.f_id;
    }

    public boolean getIschildonly() {
        return this.f_ischildonly;
    }

    public String getComputerseq() {
        return this.f_computerseq;
    }

    public int getCleanorigdeletedfile() {
        return this.f_cleanorigdeletedfile;
    }

    public String getParent() {
        return this.f_parent;
    }

    public boolean getIsgroupaware() {
        return this.f_isgroupaware;
    }

    public boolean getCleanupimmediately() {
        return this.f_cleanupimmediately;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setId(String a_id) {
        this.f_id = a_id;
    }

    public void setIschildonly(boolean a_ischildonly) {
        this.f_ischildonly = a_ischildonly;
    }

    public void setComputerseq(String a_computerseq) {
        this.f_computerseq = a_computerseq;
    }

    public void setCleanorigdeletedfile(int a_cleanorigdeletedfile) {
        this.f_cleanorigdeletedfile = a_cleanorigdeletedfile;
    }

    public void setParent(String a_parent) {
        this.f_parent = a_parent;
    }

    public void setIsgroupaware(boolean a_isgroupaware) {
        this.f_isgroupaware = a_isgroupaware;
    }

    public void setCleanupimmediately(boolean a_cleanupimmediately) {
        this.f_cleanupimmediately = a_cleanupimmediately;
    }

    /**
     * Fills only token, scrip, userid and computerseq from the Token; id, parent and the flags
     * must still be set by the caller. The Token's user value lands in userid, and scrip is
     * overwritten with whatever the Token returns, replacing the "system.new" default.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
        setComputerseq(sgtoken.getComputerseq());
    }

    /**
     * For a default instance this gives "FolderRemoveRequest=> token:null scrip:system.new
     * userid:null id:null ischildonly:false ...", with null fields printed as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("FolderRemoveRequest=>");
        sb.append(" token:" + this.f_token);
        sb.append(" scrip:" + this.f_scrip);
        sb.append(" userid:" + this.f_userid);
        sb.append(" id:" + this.f_id);
        sb.append(" ischildonly:" + this.f_ischildonly);
        sb.append(" computerseq:" + this.f_computerseq);
        sb.append(" cleanorigdeletedfile:" + this.f_cleanorigdeletedfile);
        sb.append(" parent:" + this.f_parent);
        sb.append(" isgroupaware:" + this.f_isgroupaware);
        sb.append(" cleanupimmediately:" + this.f_cleanupimmediately);
        return sb.toString();
    }

}
