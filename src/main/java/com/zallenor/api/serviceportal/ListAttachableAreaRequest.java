/*
 * Carries the user id and password for listing attachable areas, both null until set; the copy
 * constructor copies both references.
 */
package com.zallenor.api.serviceportal;

public class ListAttachableAreaRequest {
    
    private String f_userid = null;
    private String f_passwd = null;
    
    public ListAttachableAreaRequest() {
    }
    
    public ListAttachableAreaRequest(
        String a_userid,
        String a_passwd
    ) {
        f_userid = a_userid;
        f_passwd = a_passwd;
    }
    
    public ListAttachableAreaRequest(ListAttachableAreaRequest that) {
        f_userid = that.f_userid;
        f_passwd = that.f_passwd;
    }

    public String
    getUserid() {return f_userid;}

    public String
    getPasswd() {return f_passwd;}

    public void
    setUserid(String a_userid) {f_userid = a_userid;}

    public void
    setPasswd(String a_passwd) {f_passwd = a_passwd;}

    @Override
    public String 
    toString() {
        StringBuilder sb = new StringBuilder("ListAttachableAreaRequest=>");
        // Only userid goes into the text; the password is never appended.
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }

}
