/*
 * Holds the parameters for asking for a share code: session fields (token, scrip, userid), an
 * entry type and id, a password, an action type, isnewurlenc and an optional validity duration.
 * The boxed entryid and validityduration can be null to mean unset, while the int fields default
 * to 0. loadToken fills the session fields from a gateway Token, and toString prints every field.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetSharecodeRequest {
    private String f_token = null;
    /**
     * Same "system.new" default that the folder request reader applies when no scrip is present.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;
    private int f_entrytype = 0;
    /**
     * Boxed so that null can stand for "not given"; entrytype, being an int, cannot be null.
     */
    private Long f_entryid = null;
    private String f_password = null;
    private int f_actiontype = 0;
    private int f_isnewurlenc = 0;
    private Integer f_validityduration = null;

    public GetSharecodeRequest() {
    }

    public GetSharecodeRequest( 
        String a_token ,
        String a_scrip ,
        String a_userid ,
        int a_entrytype ,
        Long a_entryid ,
        String a_password ,
        int a_actiontype ,
        int a_isnewurlenc ,
        Integer a_validityduration 
     ) {
        this.f_token = a_token;
        this.f_scrip = a_scrip;
        this.f_userid = a_userid;
        this.f_entrytype = a_entrytype;
        this.f_entryid = a_entryid;
        this.f_password = a_password;
        this.f_actiontype = a_actiontype;
        this.f_isnewurlenc = a_isnewurlenc;
        this.f_validityduration = a_validityduration;
    }

    /**
     * Every field is a String, a primitive or an immutable box, so the copy shares no mutable
     * state with the original.
     */
    public GetSharecodeRequest(GetSharecodeRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_entrytype = that.f_entrytype;
        this.f_entryid = that.f_entryid;
        this.f_password = that.f_password;
        this.f_actiontype = that.f_actiontype;
        this.f_isnewurlenc = that.f_isnewurlenc;
        this.f_validityduration = that.f_validityduration;
    }

    public String getToken() {
        return this.f_token;
    }
    public String getScrip() {
        return this.f_scrip;
    }
    public String getUserid() {
        return this.f_userid;
    }
    public int getEntrytype() {
        return this.f_entrytype;
    }
    public Long getEntryid() {
        return this.f_entryid;
    }
    public String getPassword() {
        return this.f_password;
    }
    public int getActiontype() {
        return this.f_actiontype;
    }
    public int getIsnewurlenc() {
        return this.f_isnewurlenc;
    }
    public Integer getValidityduration() {
        return this.f_validityduration;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }
    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    }
    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }
    public void setEntrytype(int a_entrytype) {
        this.f_entrytype = a_entrytype;
    }
    public void setEntryid(Long a_entryid) {
        this.f_entryid = a_entryid;
    }
    public void setPassword(String a_password) {
        this.f_password = a_password;
    }
    public void setActiontype(int a_actiontype) {
        this.f_actiontype = a_actiontype;
    }
    public void setIsnewurlenc(int a_isnewurlenc) {
        this.f_isnewurlenc = a_isnewurlenc;
    }
    public void setValidityduration(Integer a_validityduration) {
        this.f_validityduration = a_validityduration;
    }
    
    /**
     * All three session fields are overwritten, null values included, so the "system.new" scrip
     * default is replaced; sgtoken must be non-null.
     */
    public void loadToken(Token sgtoken){
        setToken(sgtoken.getToken());
        setScrip(sgtoken.getScrip());
        setUserid(sgtoken.getUser());
    }

    @Override
    public String toString() {
        // Null fields print as "null": a new GetSharecodeRequest() gives "GetSharecodeRequest=>
        // token:null scrip:system.new userid:null entrytype:0 entryid:null ...".
        StringBuilder sb = new StringBuilder("GetSharecodeRequest=>");
        sb.append(" token:").append(
                this.f_token
        );
        sb.append(" scrip:").append(
                this.f_scrip
        );
        sb.append(" userid:").append(
                this.f_userid
        );
        sb.append(" entrytype:").append(
                this.f_entrytype
        );
        sb.append(" entryid:").append(
                this.f_entryid
        );
        sb.append(" password:").append(
                this.f_password
        );
        sb.append(" actiontype:").append(
                this.f_actiontype
        );
        sb.append(" isnewurlenc:").append(
                this.f_isnewurlenc
        );
        sb.append(" validityduration:").append(
                this.f_validityduration
        );
        return sb.toString();
    }
}
