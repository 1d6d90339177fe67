/*
 * Value holder for a clear-mail-queue call with userid and password strings, both null unless
 * given through the two-argument constructor or the setters; the copy constructor copies the two
 * references.
 */
package com.zallenor.api.serviceportal;

public class ClearMailQueueRequest {
    private String f_userid   = null;
    private String f_password = null;
    
    public ClearMailQueueRequest() {
        // do nothing.
    }
    
    public ClearMailQueueRequest(String a_userid, String a_password) {
        f_userid     = a_userid;
        f_password   = a_password;
    }
    
    public ClearMailQueueRequest(ClearMailQueueRequest that) {
        this.f_userid     = that.f_userid;
        this.f_password   = that.f_password;
    }
    
    public String getUserid() {
        return f_userid;
    }
    
    public String getPassword() {
        return f_password;
    }
    
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }
    
    public void setPassword(String a_password) {
        f_password = a_password;
    }
    
    /**
     * Only userid is included, so the password never appears in this text, for example
     * "ClearMailQueueRequest=> userid:u1".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ClearMailQueueRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
