/*
 * Holds the fields of an update-attribute call: the caller's token, scrip and user id, the target
 * file id, a group flag and the attribute value, which the matching serializer carries as XML
 * markup. Scrip defaults to "system.new" and the other references default to null. loadToken
 * overwrites the three caller fields from a Token, so calling it after setting them replaces those
 * values.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class UpdateFileAttributeRequest {
    private String f_token = null;
    /**
     * Default scrip used when none is loaded or set; the reader starts from the same default, so a
     * document with no scrip element reads back as "system.new".
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    /**
     * Boxed so an unset id can stay null and be left out of the XML.
     */
    private Long f_fileid = null;
    private boolean f_isgroupaware = false;
    private String f_attribute = null;
    public UpdateFileAttributeRequest() {
    }
    public UpdateFileAttributeRequest(String a_token, String a_scrip, String a_userid, Long a_fileid, boolean a_isgroupaware, String a_attribute) {
        this.f_token = a_token;
        this.f_scrip = a_scrip;
        this.f_userid = a_userid;
        this.f_fileid = a_fileid;
        this.f_isgroupaware = a_isgroupaware;
        this.f_attribute = a_attribute;
    }
    /**
     * Copies the references only, so both requests share the same strings and file id.
     */
    public UpdateFileAttributeRequest(UpdateFileAttributeRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_fileid = that.f_fileid;
        this.f_isgroupaware = that.f_isgroupaware;
        this.f_attribute = that.f_attribute;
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
    public Long getFileid() {
        return f_fileid;
    }
    public boolean getIsgroupaware() {
        return f_isgroupaware;
    }
    public String getAttribute() {
        return f_attribute;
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
    public void setFileid(Long a_fileid) {
        this.f_fileid = a_fileid;
    }
    public void setIsgroupaware(boolean a_isgroupaware) {
        this.f_isgroupaware = a_isgroupaware;
    }
    public void setAttribute(String a_attribute) {
        this.f_attribute = a_attribute;
    }
    /**
     * Replaces token, scrip and userid together, taking userid from the Token's user; a null Token
     * throws NullPointerException, and a Token with a null scrip leaves the request with no scrip,
     * which the writer then omits.
     */
    public void loadToken(Token sgtoken) {
        this.setToken(sgtoken.getToken());
        this.setScrip(sgtoken.getScrip());
        this.setUserid(sgtoken.getUser());
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateFileAttributeRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" fileid:").append(f_fileid);
        sb.append(" isgroupaware:").append(f_isgroupaware);
        sb.append(" attribute:").append(f_attribute);
        return sb.toString();
    }
}
