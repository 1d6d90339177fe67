/*
 * Holds the fields of an entry-info request: a token, scrip, user id, a folder flag and an entry
 * id. It has getters, setters, a copy constructor and loadToken, which fills the credential fields
 * from a Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetEntryInfoRequest {
    private String f_token = null;
    /**
     * Defaults to "system.new", the same start value GetEntryInfoRequestStaxUtil uses when no
     * scrip element is read.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    private boolean f_isfolder = false;
    private Long f_entryid = null;

    public GetEntryInfoRequest() {
    }

    public GetEntryInfoRequest(String a_token, String a_scrip, String a_userid, boolean a_isfolder, Long a_entryid) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_isfolder = a_isfolder;
        f_entryid = a_entryid;
    }

    /**
     * Copies references and values; String and Long are immutable, so neither object can change
     * the other through these fields.
     */
    public GetEntryInfoRequest(GetEntryInfoRequest that) {
        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
        f_isfolder = that.f_isfolder;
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

    public boolean getIsfolder() {
        return f_isfolder;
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

    public void setIsfolder(boolean a_isfolder) {
        f_isfolder = a_isfolder;
    }

    public void setEntryid(Long a_entryid) {
        f_entryid = a_entryid;
    }

    /**
     * Overwrites token, scrip and userid from the Token, while isfolder and entryid keep their
     * values; a null Token throws NullPointerException.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        // Null fields print as "null", e.g. a new request gives "GetEntryInfoRequest=> token:null
        // scrip:system.new userid:null isfolder:false entryid:null".
        StringBuilder sb = new StringBuilder("GetEntryInfoRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" isfolder:").append(f_isfolder);
        sb.append(" entryid:").append(f_entryid);
        return sb.toString();
    }


}
