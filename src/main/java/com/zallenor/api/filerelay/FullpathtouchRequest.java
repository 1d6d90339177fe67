/*
 * Holds the fields of a full-path touch request, a session token, user id, scrip and numeric entry
 * id, as a mutable value object filled through the setters, the full constructor or loadToken.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FullpathtouchRequest {
    private String f_token = null;
    private String f_userid = null;
    /**
     * Starts as system.new, as in FolderRenameRequest; the four-argument constructor replaces it
     * with whatever is passed, null included.
     */
    private String f_scrip = "system.new";
    /**
     * Boxed, so null means the entry id has not been set.
     */
    private Long f_entryid = null;

    public FullpathtouchRequest() {
    }

    public FullpathtouchRequest(String a_token, String a_userid, String a_scrip, Long a_entryid) {
        this.f_token = a_token;
        this.f_userid = a_userid;
        this.f_scrip = a_scrip;
        this.f_entryid = a_entryid;
    }

    public FullpathtouchRequest(FullpathtouchRequest that) {
        this.f_token = that.f_token;
        this.f_userid = that.f_userid;
        this.f_scrip = that.f_scrip;
        this.f_entryid = that.f_entryid;
    }

    public String getToken() {
        return this.f_token;
    }

    public String getUserid() {
        return this.f_userid;
    }

    public String getScrip() {
        return this.f_scrip;
    }

    public Long getEntryid() {
        return this.f_entryid;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    }

    public void setEntryid(Long a_entryid) {
        this.f_entryid = a_entryid;
    }

    /**
     * Loads <code>token</code> element with values from the passed-in <code>
     * Token</code> value object.
     *
     * @param sgtoken an instance of Token
     */
    public void loadToken(Token sgtoken) {
        // Copies token, scrip and user id from the Token; unlike FolderRenameRequest.loadToken it
        // takes no computer sequence, and the entry id must still be set separately.
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FullpathtouchRequest=>");
        sb.append(" token:").append(this.f_token);
        sb.append(" userid:").append(this.f_userid);
        sb.append(" scrip:").append(this.f_scrip);
        sb.append(" entryid:").append(this.f_entryid);
        return sb.toString();
    }
}
