/*
 * Holds the parameters of a getchangeseq request: token, scrip, userid, an optional folder id and
 * a group-awareness flag. loadToken fills the first three from a Token, and
 * GetchangeseqRequestStaxUtil reads and writes the object as XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetchangeseqRequest {

    private String f_token = null;
    /**
     * Default used by the no-argument constructor; the full constructor and setScrip can replace
     * it, including with null.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    /**
     * Boxed so that null can mean no folder; the XML writers leave folderid out when it is null.
     */
    private Long f_folderid = null;
    private boolean f_isgroupaware = false;

    public GetchangeseqRequest() {
    }

    public GetchangeseqRequest(String a_token,
                               String a_scrip,
                               String a_userid,
                               Long a_folderid,
                               boolean a_isgroupaware) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_folderid = a_folderid;
        f_isgroupaware = a_isgroupaware;
    }

    /**
     * Copies field by field; every field is a String, a Long or a boolean, so the copy shares no
     * mutable state with the original.
     */
    public GetchangeseqRequest(GetchangeseqRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_folderid = that.f_folderid;
        this.f_isgroupaware = that.f_isgroupaware;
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

    public Long getFolderid() {
        return f_folderid;
    }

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

    public void setFolderid(Long a_folderid) {
        f_folderid = a_folderid;
    }

    public void setIsgroupaware(boolean a_isgroupaware) {
        f_isgroupaware = a_isgroupaware;
    }

    /**
     * Overwrites token, scrip and userid with the Token's values, leaving folderid and
     * isgroupaware untouched. A null Token throws NullPointerException on the first call.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetchangeseqRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" folderid:").append(f_folderid);
        sb.append(" isgroupaware:").append(f_isgroupaware);
        return sb.toString();
    }

}
