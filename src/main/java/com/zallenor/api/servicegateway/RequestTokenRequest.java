/*
 * Holds the inputs of a token request as a mutable bean with fourteen values, set through the full
 * constructor, copied through the copy constructor or changed one at a time through setters, and
 * read back through matching getters. No value is checked, and each string field starts as null.
 * toString gives a one-line summary that leaves out the hashpwd, password and symmetrypwd fields.
 */
package com.zallenor.api.servicegateway;

/**
 * Getters and setters carry no checks, so any field may be null or empty when the object is handed
 * on.
 */
public class RequestTokenRequest {

    //input
    private String f_userid = null;
    private String f_hashpwd = null;
    private String f_password = null;
    private String f_symmetrypwd = null;
    private String f_auxpasswordtype = null;
    private String f_auxpassword = null;
    private String f_sessionid = null;
    private String f_token = null;
    private String f_time = null;
    private String f_progkey = null;
    private String f_brand = null;
    private String f_authdomain = null;
    /**
     * Defaults to true, unlike isverbos, so a request built with the no-argument constructor has
     * it set until setIsswitchassigned(false) is called.
     */
    private boolean f_isswitchassigned = true;
    private boolean f_isverbos = false;

    /**
     * Leaves every string null, isswitchassigned true and isverbos false.
     */
    public RequestTokenRequest() {
    }
    /**
     * Arguments are positional and twelve of them are strings, so the compiler cannot catch two
     * swapped string values; both booleans must be passed here, so the field defaults do not
     * apply.
     */
    public RequestTokenRequest(String a_userid, String a_hashpwd, String a_password,
            String a_symmetrypwd, String a_auxpasswordtype, String a_auxpassword,
            String a_sessionid, String a_token, String a_time,
            String a_progkey, String a_brand, String a_authdomain,
            boolean a_isswitchassigned, boolean a_isverbos) {
        this.f_userid = a_userid;
        this.f_hashpwd = a_hashpwd;
        this.f_password = a_password;
        this.f_symmetrypwd = a_symmetrypwd;
        this.f_auxpasswordtype = a_auxpasswordtype;
        this.f_auxpassword = a_auxpassword;
        this.f_sessionid = a_sessionid;
        this.f_token = a_token;
        this.f_time = a_time;
        this.f_progkey = a_progkey;
        this.f_brand = a_brand;
        this.f_authdomain = a_authdomain;
        this.f_isswitchassigned = a_isswitchassigned;
        this.f_isverbos = a_isverbos;
    }

    /**
     * Copies field by field; strings are immutable, so sharing them is enough, and later setter
     * calls on either object do not affect the other. A null argument throws NullPointerException
     * at the first field read.
     */
    public RequestTokenRequest(com.zallenor.api.servicegateway.RequestTokenRequest that) {
        this.f_userid = that.f_userid;
        this.f_hashpwd = that.f_hashpwd;
        this.f_password = that.f_password;
        this.f_symmetrypwd = that.f_symmetrypwd;
        this.f_auxpasswordtype = that.f_auxpasswordtype;
        this.f_auxpassword = that.f_auxpassword;
        this.f_sessionid = that.f_sessionid;
        this.f_token = that.f_token;
        this.f_time = that.f_time;
        this.f_progkey = that.f_progkey;
        this.f_brand = that.f_brand;
        this.f_authdomain = that.f_authdomain;
        this.f_isswitchassigned = that.f_isswitchassigned;
        this.f_isverbos = that.f_isverbos;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getHashpwd() {
        return f_hashpwd;
    }

    public String getPassword() {
        return f_password;
    }

    public String getSymmetrypwd() {
        return f_symmetrypwd;
    }

    public String getAuxpasswordtype() {
        return f_auxpasswordtype;
    }

    public String getAuxpassword() {
        return f_auxpassword;
    }

    public String getSessionid() {
        return f_sessionid;
    }

    public String getToken() {
        return f_token;
    }

    public String getTime() {
        return f_time;
    }

    public String getProgkey() {
        return f_progkey;
    }

    public String getBrand() {
        return f_brand;
    }

    public String getAuthdomain() {
        return f_authdomain;
    }

    /**
     * Boolean getters use a get prefix rather than is, pairing with the setIs setters below.
     */
    public boolean getIsswitchassigned() {
        return f_isswitchassigned;
    }

    public boolean getIsverbos() {
        return f_isverbos;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setHashpwd(String a_hashpwd) {
        this.f_hashpwd = a_hashpwd;
    }

    public void setPassword(String a_password) {
        this.f_password = a_password;
    }

    public void setSymmetrypwd(String a_symmetrypwd) {
        this.f_symmetrypwd = a_symmetrypwd;
    }

    public void setAuxpasswordtype(String a_auxpasswordtype) {
        this.f_auxpasswordtype = a_auxpasswordtype;
    }

    public void setAuxpassword(String a_auxpassword) {
        this.f_auxpassword = a_auxpassword;
    }

    public void setSessionid(String a_sessionid) {
        this.f_sessionid = a_sessionid;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public void setTime(String a_time) {
        this.f_time = a_time;
    }

    public void setProgkey(String a_progkey) {
        this.f_progkey = a_progkey;
    }

    public void setBrand(String a_brand) {
        this.f_brand = a_brand;
    }

    public void setAuthdomain(String a_authdomain) {
        this.f_authdomain = a_authdomain;
    }

    public void setIsswitchassigned(boolean a_isswitchassigned) {
        this.f_isswitchassigned = a_isswitchassigned;
    }

    public void setIsverbos(boolean a_isverbos) {
        this.f_isverbos = a_isverbos;
    }

    @Override
    public String toString() {
        // Lists eleven fields with unset strings shown as null; a request with only userid set to
        // u1 prints RequestTokenRequest=> userid:u1 auxpasswordtype:null auxpassword:null
        // sessionid:null token:null time:null progkey:null brand:null authdomain:null
        // isswitchassigned:true isverbos:false.
        StringBuilder sb = new StringBuilder("RequestTokenRequest=>");
        // hashpwd, password and symmetrypwd are never appended, so they do not appear in this
        // text, while auxpassword does.
        sb.append(" userid:" + this.f_userid);
        sb.append(" auxpasswordtype:" + this.f_auxpasswordtype);
        sb.append(" auxpassword:" + this.f_auxpassword);
        sb.append(" sessionid:" + this.f_sessionid);
        sb.append(" token:" + this.f_token);
        sb.append(" time:" + this.f_time);
        sb.append(" progkey:" + this.f_progkey);
        sb.append(" brand:" + this.f_brand);
        sb.append(" authdomain:" + this.f_authdomain);
        sb.append(" isswitchassigned:" + this.f_isswitchassigned);
        sb.append(" isverbos:" + this.f_isverbos);
        return sb.toString();
    }
}
