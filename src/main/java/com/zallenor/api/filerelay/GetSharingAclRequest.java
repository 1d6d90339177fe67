/*
 * Holds the token, scrip, user id and folder for a request to read a shared folder's access list.
 * loadToken copies the first three from a service gateway Token. The folder is set separately,
 * through the constructor or setFolder, and loadToken leaves it untouched.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetSharingAclRequest {

    private String f_token = null; 
    /**
     * Starts as system.new and keeps that value unless a constructor, setScrip or loadToken
     * replaces it.
     */
    private String f_scrip = "system.new"; 
    private String f_userid = null; 
    private String f_folder = null; 

    public GetSharingAclRequest() {
    }

    public GetSharingAclRequest(String a_token, String a_scrip, String a_userid, String a_folder) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_folder = a_folder;
    }

    /**
     * Copies all four fields; strings are immutable, so the copy is independent of the original.
     */
    public GetSharingAclRequest(GetSharingAclRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_folder = that.f_folder;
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

    public String getFolder() {
        return f_folder;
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

    public void setFolder(String a_folder) {
        f_folder = a_folder;
    }

    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetSharingAclRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" folder:").append(f_folder);
        return sb.toString();
    }
}
