/*
 * Mutable holder for one userid string, null until set. The copy constructor copies the reference,
 * and toString renders, for example, "DeleteAdminRequest=> userid:u1", or "userid:null" when
 * unset.
 */
package com.zallenor.api.managerstudio;

public class DeleteAdminRequest  {



    private String f_userid = null;



    public DeleteAdminRequest() {
    }


    public DeleteAdminRequest(String a_userid) {
        f_userid = a_userid;
    }


    public DeleteAdminRequest(DeleteAdminRequest that) {
        f_userid = that.f_userid;
    }


    public String getUserid() {
        return f_userid;
    }


    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }



    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteAdminRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }

}
