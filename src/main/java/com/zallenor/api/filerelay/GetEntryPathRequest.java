/*
 * Holds the four string parameters of a get-entry-path request: token, scrip, userid and entryid.
 * The no-argument constructor leaves scrip at system.new and the other fields null. The
 * four-argument and copy constructors take every value as given, null included. loadToken fills
 * the three credential fields from a service-gateway Token in one step and leaves entryid to be
 * set separately.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetEntryPathRequest {

    private String f_token = null;
    /**
     * GetEntryPathRequestStaxUtil.readFromXMLEvent falls back to the same system.new value when
     * the scrip element is missing.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    private String f_entryid = null;

    public GetEntryPathRequest() {
    }

    public GetEntryPathRequest(String a_token, String a_scrip, String a_userid, String a_entryid) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_entryid = a_entryid;
    }

    public GetEntryPathRequest(GetEntryPathRequest that) {
        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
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

    public String getEntryid() {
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

    public void setEntryid(String a_entryid) {
        f_entryid = a_entryid;
    }

    /**
     * Goes through the setters, so a null returned by the token overwrites the current value,
     * including the system.new default.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetEntryPathRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" entryid:").append(f_entryid);
        return sb.toString();
    }
}
