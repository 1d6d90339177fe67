/*
 * Mutable holder for three string fields (token, userid, suri), all null until set through the
 * constructor or the setters. The copy constructor copies the three references, and toString
 * prints every field with a label.
 */
package com.zallenor.api.filerelay;

public class CheckPasswordRequest {

    private String f_token = null;
    private String f_userid = null;
    private String f_suri = null;

    public CheckPasswordRequest() {
    }

    public CheckPasswordRequest(String a_token, String a_userid, String a_suri) {
        this.f_token = a_token;
        this.f_userid = a_userid;
        this.f_suri = a_suri;
    }

    /**
     * A shallow copy: the strings are shared, which is harmless because they are immutable.
     * Passing a null `that` throws NullPointerException.
     */
    public CheckPasswordRequest(CheckPasswordRequest that) {
        this.f_token = that.f_token;
        this.f_userid = that.f_userid;
        this.f_suri = that.f_suri;
    }

    public String getToken() {
        return this.f_token;
    }

    public String getUserid() {
        return this.f_userid;
    }

    public String getSuri() {
        return this.f_suri;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setSuri(String a_suri) {
        this.f_suri = a_suri;
    }

    /**
     * Every field is printed as-is, the token included, so anything that logs this object also
     * logs the token.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("CheckPasswordRequest=>");
        sb.append(" token:").append(this.f_token);
        sb.append(" userid:").append(this.f_userid);
        sb.append(" suri:").append(this.f_suri);
        return sb.toString();
    }
}
