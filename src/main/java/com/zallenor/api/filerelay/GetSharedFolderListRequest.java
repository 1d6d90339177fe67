/*
 * Holds the token, scrip and user id sent to list a user's shared folders, with getters, setters,
 * a copy constructor and a toString for logging. loadToken fills all three fields from a service
 * gateway Token in one call.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetSharedFolderListRequest {

    private String f_token = null; 
    /**
     * Defaults to system.new; the reader in GetSharedFolderListRequestStaxUtil uses the same
     * default when the scrip element is missing.
     */
    private String f_scrip = "system.new"; 
    private String f_userid = null; 

    public GetSharedFolderListRequest() {
    }

    public GetSharedFolderListRequest(String a_token, String a_scrip, String a_userid) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
    }

    public GetSharedFolderListRequest(GetSharedFolderListRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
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

    public void setToken(String a_token) {
        f_token = a_token;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    /**
     * Overwrites all three fields, replacing the default scrip with whatever the token returns.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetSharedFolderListRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
