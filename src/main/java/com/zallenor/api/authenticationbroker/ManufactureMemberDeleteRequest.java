/*
 * Holds the user id for a member delete request. The id is null unless set through the constructor
 * or setter, the copy constructor copies the reference, and toString prints a null id as the text
 * null.
 */
package com.zallenor.api.authenticationbroker;

public class ManufactureMemberDeleteRequest {
    private String f_userid = null;

    public ManufactureMemberDeleteRequest() {
    }

    public ManufactureMemberDeleteRequest(String a_userid) {
        f_userid = a_userid;
    }

    public ManufactureMemberDeleteRequest(ManufactureMemberDeleteRequest that) {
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
        StringBuilder sb = new StringBuilder("ManufactureMemberDeleteRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
