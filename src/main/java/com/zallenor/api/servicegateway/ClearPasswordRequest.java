/*
 * Mutable holder for one user id string, null by default; the copy constructor copies another
 * instance's reference, and toString prints the id after the class name.
 */
package com.zallenor.api.servicegateway;

public class ClearPasswordRequest {
    private String f_userid = null;

    public ClearPasswordRequest() {
    }

    public ClearPasswordRequest(String a_userid) {
        f_userid = a_userid;
    }

    public ClearPasswordRequest(ClearPasswordRequest that) {
        f_userid = that.f_userid;
    }

    public String getUserid() {
        return f_userid;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ClearPasswordRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
