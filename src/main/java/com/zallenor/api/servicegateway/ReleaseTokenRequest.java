/*
 * Carries the user ID and hashed password for a release-token request; both start as null and are
 * set through the constructors or the setters.
 */
package com.zallenor.api.servicegateway;

public class ReleaseTokenRequest {
    /**
     * 用戶ID
     */
    private String f_userid=null;
    /**
     * 雜湊後的密碼
     */
    private String f_hashpwd=null;

    public ReleaseTokenRequest() {
    }

    public ReleaseTokenRequest(String a_userid,String a_hashpwd) {
        f_userid=a_userid;
        f_hashpwd=a_hashpwd;
    }

    /**
     * Takes both references from the other request, so the two objects share the same String
     * values.
     */
    public ReleaseTokenRequest(ReleaseTokenRequest that) {
        this.f_userid=that.f_userid;
        this.f_hashpwd=that.f_hashpwd;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getHashpwd() {
        return f_hashpwd;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setHashpwd(String a_hashpwd) {
        f_hashpwd = a_hashpwd;
    }

    @Override
    public String toString(){
        StringBuilder sb=new StringBuilder("ReleaseTokenRequest=>");
        // Only the user ID is printed, so the hashed password never appears in this text.
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
