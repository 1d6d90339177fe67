/*
 * Mutable holder for a single userid string, the payload of the "finduser" request handled by
 * FindUserRequestStaxUtil; the copy constructor and setter just assign the field, and toString
 * gives for example "FindUserRequest=> userid:u1".
 */
package com.zallenor.api.projectspace;

public class FindUserRequest {
    private String f_userid = null;
    public FindUserRequest() {
    }
    public FindUserRequest(String a_userid) {
        f_userid = a_userid;
    }
    public FindUserRequest(FindUserRequest that) {
        f_userid = that.f_userid;
    }
    public String getUserid() {
        return f_userid;
    }
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }
    public String toString(){
        StringBuilder sb = new StringBuilder("FindUserRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
