/*
 * Value holder for a change-password call carrying userid, password and newhashpwd strings, all
 * null unless set through the three-argument constructor or the setters; the copy constructor
 * copies the three references.
 */
package com.zallenor.api.serviceportal;

public class ChangePasswordRequest {
    private String f_userid   = null;
    private String f_password = null;
    private String f_newhashpwd = null;
    
    public ChangePasswordRequest() {
        // do nothing.
    }
    
    /**
     * Arguments are stored as given, with no null or format check.
     */
    public ChangePasswordRequest(String a_userid, String a_password, String a_newhashpwd) {
        f_userid     = a_userid;
        f_password   = a_password;
        f_newhashpwd = a_newhashpwd;
    }
    
    public ChangePasswordRequest(ChangePasswordRequest that) {
        this.f_userid     = that.f_userid;
        this.f_password   = that.f_password;
        this.f_newhashpwd = that.f_newhashpwd;
    }
    
    public String getUserid() {
        return f_userid;
    }
    
    public String getPassword() {
        return f_password;
    }
    
    public String getNewhashpwd() {
        return f_newhashpwd;
    }
    
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }
    
    public void setPassword(String a_password) {
        f_password = a_password;
    }
    
    public void setNewhashpwd(String a_newhashpwd) {
        f_newhashpwd = a_newhashpwd;
    }
    
    /**
     * Only userid goes into the text, so password and newhashpwd stay out of anything built from
     * toString, for example "ChangePasswordRequest=> userid:u1".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ChangePasswordRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
