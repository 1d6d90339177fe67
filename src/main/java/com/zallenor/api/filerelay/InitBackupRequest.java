/*
 * Holds the parameters of a <create> request. These are the session fields (token, scrip, user id,
 * computer sequence), integer flags for encryption, sharing and create-new, a display string, and
 * an attribute string written as raw XML. loadToken fills the session fields from a Token, and
 * InitBackupRequestStaxUtil serialises the object. Fields keep their defaults until set: scrip
 * starts as "system.new" and the flags start at 0.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class InitBackupRequest {
    public InitBackupRequest() {
    }

    /**
     * Takes every field by position. base64display is sent in the <display> element, and attribute
     * is written unescaped, so it has to hold well-formed XML markup rather than plain text.
     */
    public InitBackupRequest(final String a_token, final String a_scrip, final String a_userid,
                             final int a_isencrypted, final String a_base64display, final String a_attribute,
                             final int a_issharing, final String a_computerseq, final int a_createnew) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_isencrypted = a_isencrypted;
        f_base64display = a_base64display;
        f_attribute = a_attribute;
        f_issharing = a_issharing;
        f_computerseq = a_computerseq;
        f_createnew = a_createnew;
    }

    public InitBackupRequest(final InitBackupRequest that) {
        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
        f_isencrypted = that.f_isencrypted;
        f_base64display = that.f_base64display;
        f_attribute = that.f_attribute;
        f_issharing = that.f_issharing;
        f_computerseq = that.f_computerseq;
        f_createnew = that.f_createnew;
    }

    public String getToken() {
        return f_token;
    }

    public String getScrip() {
        return f_scrip;
    }

    public String getUserid() {
        return f_userid;
    }

    public int getIsencrypted() {
        return f_isencrypted;
    }

    public String getBase64display() {
        return f_base64display;
    }

    public String getAttribute() {
        return f_attribute;
    }

    public int getIssharing() {
        return f_issharing;
    }

    public String getComputerseq() {
        return f_computerseq;
    }

    public int getCreatenew() {
        return f_createnew;
    }

    public void setToken(final String a_token) {
        f_token = a_token;
    }

    public void setScrip(final String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setUserid(final String a_userid) {
        f_userid = a_userid;
    }

    public void setIsencrypted(final int a_isencrypted) {
        f_isencrypted = a_isencrypted;
    }

    public void setBase64display(final String a_base64display) {
        f_base64display = a_base64display;
    }

    public void setAttribute(final String a_attribute) {
        f_attribute = a_attribute;
    }

    public void setIssharing(final int a_issharing) {
        f_issharing = a_issharing;
    }

    public void setComputerseq(final String a_computerseq) {
        f_computerseq = a_computerseq;
    }

    public void setCreatenew(final int a_createnew) {
        f_createnew = a_createnew;
    }

    /**
     * Overwrites only the four session fields, so encryption, display, attribute, sharing and
     * create-new keep their values. The Token's user maps to userid, and a null sgtoken throws
     * NullPointerException.
     */
    public void loadToken(Token sgtoken) {
        this.setToken(sgtoken.getToken());
        this.setScrip(sgtoken.getScrip());
        this.setUserid(sgtoken.getUser());
        this.setComputerseq(sgtoken.getComputerseq());
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("InitBackupRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" isencrypted:").append(f_isencrypted);
        sb.append(" base64display:").append(f_base64display);
        sb.append(" attribute:").append(f_attribute);
        sb.append(" issharing:").append(f_issharing);
        sb.append(" computerseq:").append(f_computerseq);
        sb.append(" createnew:").append(f_createnew);
        return sb.toString();
    }

    private String f_token = null;

    /**
     * Starts as "system.new" rather than null, the same default readFromXMLEvent uses when <scrip>
     * is absent. Because the writer skips only null values, a request that never loaded a token
     * still serialises a scrip element.
     */
    private String f_scrip = "system.new";

    private String f_userid = null;

    /**
     * These flags are ints rather than booleans, are always serialised, and default to 0.
     */
    private int f_isencrypted = 0;

    private String f_base64display = null;

    private String f_attribute = null;

    private int f_issharing = 0;

    private String f_computerseq = null;

    private int f_createnew = 0;
}
