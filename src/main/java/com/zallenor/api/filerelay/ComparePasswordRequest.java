/*
 * Mutable holder for a compare-password request: token, userid, isfolder, ffid and passwd. The
 * string fields and the boxed ffid start as null, while the int isfolder starts at 0. The copy
 * constructor copies every field, and toString prints all of them, passwd included.
 */
package com.zallenor.api.filerelay;

public class ComparePasswordRequest {

    private String f_token = null;
    private String f_userid = null;
    private int f_isfolder = 0;
    /**
     * Because ffid is a boxed Long it can stay null to mean "not set", unlike isfolder, which
     * always holds a number. Unboxing a null ffid, for example assigning getFfid() to a long,
     * throws NullPointerException.
     */
    private Long f_ffid = null;
    private String f_passwd = null;

    public ComparePasswordRequest() {
    }

    public ComparePasswordRequest(String a_token, String a_userid, int a_isfolder, Long a_ffid, String a_passwd) {
        this.f_token = a_token;
        this.f_userid = a_userid;
        this.f_isfolder = a_isfolder;
        this.f_ffid = a_ffid;
        this.f_passwd = a_passwd;
    }

    /**
     * Field-by-field copy; the Long and String values are immutable, so sharing their references
     * is enough. A null `that` throws NullPointerException.
     */
    public ComparePasswordRequest(ComparePasswordRequest that) {
        this.f_token = that.f_token;
        this.f_userid = that.f_userid;
        this.f_isfolder = that.f_isfolder;
        this.f_ffid = that.f_ffid;
        this.f_passwd = that.f_passwd;
    }

    public String getToken() {
        return this.f_token;
    }

    public String getUserid() {
        return this.f_userid;
    }

    public int getIsfolder() {
        return this.f_isfolder;
    }

    public Long getFfid() {
        return this.f_ffid;
    }

    public String getPasswd() {
        return this.f_passwd;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setIsfolder(int a_isfolder) {
        this.f_isfolder = a_isfolder;
    }

    public void setFfid(Long a_ffid) {
        this.f_ffid = a_ffid;
    }

    public void setPasswd(String a_passwd) {
        this.f_passwd = a_passwd;
    }

    /**
     * passwd and token are appended verbatim, so printing or logging this object writes the
     * password and token in plain text.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("ComparePasswordRequest=>");
        sb.append(" token:").append(this.f_token);
        sb.append(" userid:").append(this.f_userid);
        sb.append(" isfolder:").append(this.f_isfolder);
        sb.append(" ffid:").append(this.f_ffid);
        sb.append(" passwd:").append(this.f_passwd);
        return sb.toString();
    }
}
