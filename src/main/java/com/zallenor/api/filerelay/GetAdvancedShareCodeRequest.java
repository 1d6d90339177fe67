package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/**
 * Request fields for getting an advanced share code. All are strings, including isfolder.
 */
public class GetAdvancedShareCodeRequest {
    private String f_token;
    private String f_scrip;
    private String f_userid;
    private String f_isfolder;
    private String f_entryid;
    private String f_clientset;

    /**
     * scrip defaults to "system.new" rather than null, unlike the other fields. The full
     * constructor and the copy constructor do not apply this default.
     */
    public GetAdvancedShareCodeRequest() {
        super();
        this.f_token = null;
        this.f_scrip = "system.new";
        this.f_userid = null;
        this.f_isfolder = null;
        this.f_entryid = null;
        this.f_clientset = null;
    } // End public GetAdvancedShareCodeRequest()

    public GetAdvancedShareCodeRequest(String a_token,String a_scrip,String a_userid,String a_isfolder,String a_entryid,String a_clientset) {
        super();
        this.f_token = a_token;
        this.f_scrip = a_scrip;
        this.f_userid = a_userid;
        this.f_isfolder = a_isfolder;
        this.f_entryid = a_entryid;
        this.f_clientset = a_clientset;
    } // End public GetAdvancedShareCodeRequest(String a_token,String a_scrip,String a_userid,String a_isfolder,String a_entryid,String a_clientset)

    public GetAdvancedShareCodeRequest(GetAdvancedShareCodeRequest that) {
        super();
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_isfolder = that.f_isfolder;
        this.f_entryid = that.f_entryid;
        this.f_clientset = that.f_clientset;
    } // End public GetAdvancedShareCodeRequest(GetAdvancedShareCodeRequest that)

    public String getToken() {
        return (this.f_token);
    } // End public String getToken()

    public String getScrip() {
        return (this.f_scrip);
    } // End public String getScrip()

    public String getUserid() {
        return (this.f_userid);
    } // End public String getUserid()

    public String getIsfolder() {
        return (this.f_isfolder);
    } // End public String getIsfolder()

    public String getEntryid() {
        return (this.f_entryid);
    } // End public String getEntryid()

    public String getClientset() {
        return (this.f_clientset);
    } // End public String getClientset()

    public void setToken(String a_token) {
        this.f_token = a_token;
    } // End public void setToken(String a_token)

    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    } // End public void setScrip(String a_scrip)

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    } // End public void setUserid(String a_userid)

    public void setIsfolder(String a_isfolder) {
        this.f_isfolder = a_isfolder;
    } // End public void setIsfolder(String a_isfolder)

    public void setEntryid(String a_entryid) {
        this.f_entryid = a_entryid;
    } // End public void setEntryid(String a_entryid)

    public void setClientset(String a_clientset) {
        this.f_clientset = a_clientset;
    } // End public void setClientset(String a_clientset)

    /**
     * Overwrites token, scrip and userid from the token, so the "system.new" default is replaced.
     * Null values in the token are copied as they are. isfolder, entryid and clientset are left
     * untouched.
     */
    public void loadToken(Token sgtoken) {
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    } // End public void loadToken(Token sgtoken)

    /**
     * The output includes the token value, so this string carries it wherever the string is
     * logged.
     */
    public String toString() {
        StringBuilder _buf = new StringBuilder();
        _buf.append("GetAdvancedShareCodeRequest=>");
        _buf.append(" token:").append(this.f_token);
        _buf.append(" scrip:").append(this.f_scrip);
        _buf.append(" userid:").append(this.f_userid);
        _buf.append(" isfolder:").append(this.f_isfolder);
        _buf.append(" entryid:").append(this.f_entryid);
        _buf.append(" clientset:").append(this.f_clientset);
        return (_buf.toString());
    } // End public String toString()

}
