/*
 * Mutable holder for a single user id string, null unless set; the copy constructor takes another
 * instance's reference, and toString prints the id after the class name.
 */
package com.zallenor.api.servicegateway;

public class DeactivateCredentialRequest {
    private String f_userid = null;

    public DeactivateCredentialRequest() {
    }

    public DeactivateCredentialRequest(String a_userid) {
        f_userid = a_userid;
    }

    public DeactivateCredentialRequest(DeactivateCredentialRequest that) {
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
        StringBuilder sb = new StringBuilder("DeactivateCredentialRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
