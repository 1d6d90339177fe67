/*
 * Holds the single user id of an is-user-exist request, null until set; IsUserExistRequestStaxUtil
 * reads it from and writes it to the isuserexist element.
 */
package com.zallenor.api.managerstudio;

public class IsUserExistRequest  {



    private String f_userid = null;



    public IsUserExistRequest() {
    }


    public IsUserExistRequest(String a_userid) {
        f_userid = a_userid;
    }


    public IsUserExistRequest(IsUserExistRequest that) {
        f_userid = that.f_userid;
    }


    public String getUserid() {
        return f_userid;
    }


    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }



    public String toString() {
        StringBuilder sb = new StringBuilder("IsUserExistRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }

}
