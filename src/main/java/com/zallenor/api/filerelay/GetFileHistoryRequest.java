/*
 * Carries the arguments of a getfilehistory call: a token, a scrip, a user id and a file id, with
 * empty, all-field and copy constructors. GetFileHistoryRequestStaxUtil reads and writes it as
 * XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetFileHistoryRequest {

    private String f_token = null;
    /**
     * Starts as "system.new" rather than null, so a request that never gets a scrip still sends
     * one; setScrip or the all-fields constructor can replace it, even with null.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    /**
     * Boxed, so null means no file id was given, and the writers then leave the element out.
     */
    private Long f_fileid = null;

    public GetFileHistoryRequest() {
    }

    public GetFileHistoryRequest(String a_token, String a_scrip, String a_userid, Long a_fileid) {

        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_fileid = a_fileid;
    }

    public GetFileHistoryRequest(GetFileHistoryRequest that) {

        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
        f_fileid = that.f_fileid;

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

    public void setToken(String a_token) {

        f_token = a_token;
    }

    public void setScrip(String a_scrip) {

        f_scrip = a_scrip;
    }

    public void setUserid(String a_userid) {

        f_userid = a_userid;
    }

    public void setFileid(Long a_fileid) {

        f_fileid = a_fileid;
    }

    /**
     * Fills the token, scrip and user id from the Token, replacing the "system.new" default; the
     * file id is left for the caller to set.
     */
    public void loadToken(Token sgtoken) {

        this.setToken(sgtoken.getToken());
        this.setScrip(sgtoken.getScrip());
        this.setUserid(sgtoken.getUser());

    }

    @Override
    public String toString() {


        StringBuilder sb = new StringBuilder();
        sb.append("GetFileHistoryRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" fileid:").append(f_fileid);

        return sb.toString();
    }
}
