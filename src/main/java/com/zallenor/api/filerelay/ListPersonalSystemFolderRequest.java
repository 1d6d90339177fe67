/*
 * Carries the parameters of a personal system folder request: credentials taken from a service
 * gateway token plus a list of raw folder names. It is a mutable bean whose loadToken method fills
 * the three credential fields in one call.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class ListPersonalSystemFolderRequest {
    private String f_token = null;
    /**
     * Only the no-argument constructor keeps this default scrip. The full constructor and
     * loadToken replace it with whatever they are given, null included.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    private ArrayList<String> f_rawfoldername = null;
    
    public ListPersonalSystemFolderRequest() {
    }
    
    public ListPersonalSystemFolderRequest(String a_token,String a_scrip,String a_userid,ArrayList<String> a_rawfoldername) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_rawfoldername = a_rawfoldername;
    }
    
    /**
     * Shallow copy: the raw folder name list is shared with that, not duplicated.
     */
    public ListPersonalSystemFolderRequest(ListPersonalSystemFolderRequest that) {
        f_token = that.f_token;
        f_scrip = that.f_scrip;
        f_userid = that.f_userid;
        f_rawfoldername = that.f_rawfoldername;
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

    public ArrayList<String> getRawfoldername() {
        return f_rawfoldername;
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

    public void setRawfoldername(ArrayList<String> a_rawfoldername) {
        f_rawfoldername = a_rawfoldername;
    }
    
    /**
     * Overwrites token, scrip and userid from the gateway token and leaves rawfoldername
     * unchanged, so the folder names can be set before or after this call.
     */
    public void loadToken(Token sgtoken){
        this.setToken(sgtoken.getToken());
        this.setScrip(sgtoken.getScrip());
        this.setUserid(sgtoken.getUser());
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListPersonalSystemFolderRequest=>");
        sb.append(" token:").append(f_token);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" userid:").append(f_userid);
        sb.append(" rawfoldername:").append(f_rawfoldername);
        return sb.toString();
    }
    
}
