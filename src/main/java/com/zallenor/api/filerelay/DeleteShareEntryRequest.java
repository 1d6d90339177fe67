/*
 * Mutable request for the deleteshareentry call, carrying a session token, scrip, user id, integer
 * entry type and boxed entry id, with a copy constructor and a readable toString. loadToken fills
 * the first three fields from a service gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class DeleteShareEntryRequest {
    private String f_token = null;
    /**
     * Non-null default, so a request built with the no-argument constructor still carries a scrip
     * unless setScrip or loadToken replaces it.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    private int f_entrytype = 0;
    /**
     * Boxed, so an unset id stays null and is left out when serialized, unlike entrytype, whose 0
     * is always sent.
     */
    private Long f_entryid = null;

    public DeleteShareEntryRequest() {
    }

    public DeleteShareEntryRequest(String a_token, String a_scrip, String a_userid, int a_entrytype, Long a_entryid) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_entrytype = a_entrytype;
        f_entryid = a_entryid;
    }

    public DeleteShareEntryRequest(DeleteShareEntryRequest that) {
        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
        f_entrytype = that.f_entrytype;
        f_entryid = that.f_entryid;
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

    public int getEntrytype() {
        return f_entrytype;
    }

    public Long getEntryid() {
        return f_entryid;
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

    public void setEntrytype(int a_entrytype) {
        f_entrytype = a_entrytype;
    }

    public void setEntryid(Long a_entryid) {
        f_entryid = a_entryid;
    }

    /**
     * Overwrites token, scrip and userid with the token's values, replacing the system.new
     * default; the Token's user goes into userid. A null from the token replaces a value that was
     * set.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteShareEntryRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" entrytype:").append(f_entrytype);
        sb.append(" entryid:").append(f_entryid);
        return sb.toString();
    }

}
