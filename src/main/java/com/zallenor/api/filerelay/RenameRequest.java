/*
 * Carries the fields of a rename request: the session values token, scrip, userid and computerseq,
 * plus an entry id, several boolean flags and a display string. The session values can be copied
 * in one step from a Token with loadToken. The other fields are set one by one or through the full
 * constructor. toString lists all nine fields.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class RenameRequest {

    public RenameRequest() {
    }

    /**
     * Sets all nine fields in declaration order, scrip included, so a null a_scrip replaces the
     * preset default.
     */
    public RenameRequest(String a_token, String a_scrip, String a_userid, long a_id, boolean a_isencrypt, boolean a_issharing, String a_base64display, String a_computerseq, boolean a_isgroupaware) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_id = a_id;
        f_isencrypt = a_isencrypt;
        f_issharing = a_issharing;
        f_base64display = a_base64display;
        f_computerseq = a_computerseq;
        f_isgroupaware = a_isgroupaware;
    }

    public RenameRequest(RenameRequest that) {
        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
        f_id = that.f_id;
        f_isencrypt = that.f_isencrypt;
        f_issharing = that.f_issharing;
        f_base64display = that.f_base64display;
        f_computerseq = that.f_computerseq;
        f_isgroupaware = that.f_isgroupaware;
    }

    private String f_token = null;

    public String getToken() {
        return f_token;
    }
    /**
     * Scrip starts at a preset value instead of null, so a request made with the no-arg
     * constructor has one until setScrip or loadToken replaces it.
     */
    private String f_scrip = "system.new";

    public String getScrip() {
        return f_scrip;
    }
    private String f_userid = null;

    public String getUserid() {
        return f_userid;
    }
    /**
     * id defaults to 0 and each flag to false when not set.
     */
    private long f_id = 0;

    public long getId() {
        return f_id;
    }
    private boolean f_isencrypt = false;

    public boolean getIsencrypt() {
        return f_isencrypt;
    }
    private boolean f_issharing = false;

    public boolean getIssharing() {
        return f_issharing;
    }
    private String f_base64display = null;

    public String getBase64display() {
        return f_base64display;
    }
    private String f_computerseq = null;

    public String getComputerseq() {
        return f_computerseq;
    }
    private boolean f_isgroupaware = false;

    public boolean getIsgroupaware() {
        return f_isgroupaware;
    }

    public void setToken(String a_token) {
        f_token = a_token;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setId(long a_id) {
        f_id = a_id;
    }

    public void setIsencrypt(boolean a_isencrypt) {
        f_isencrypt = a_isencrypt;
    }

    public void setIssharing(boolean a_issharing) {
        f_issharing = a_issharing;
    }

    public void setBase64display(String a_base64display) {
        f_base64display = a_base64display;
    }

    public void setComputerseq(String a_computerseq) {
        f_computerseq = a_computerseq;
    }

    public void setIsgroupaware(boolean a_isgroupaware) {
        f_isgroupaware = a_isgroupaware;
    }

    /**
     * Copies only token, scrip, userid (read from getUser) and computerseq; id, the flags and
     * base64display keep their current values. Each value is taken as returned, so a null from the
     * token overwrites the field, the preset scrip included, and a null sgtoken throws
     * NullPointerException.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
        setComputerseq(sgtoken.getComputerseq());
    }

    /**
     * Appends the fields in declaration order, and null strings print as "null", so a fresh
     * request shows token:null and id:0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("RenameRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" id:").append(f_id);
        sb.append(" isencrypt:").append(f_isencrypt);
        sb.append(" issharing:").append(f_issharing);
        sb.append(" base64display:").append(f_base64display);
        sb.append(" computerseq:").append(f_computerseq);
        sb.append(" isgroupaware:").append(f_isgroupaware);
        return sb.toString();
    }
}
