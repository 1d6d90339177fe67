/*
 * Holds a user id together with an old and a new email value for an email change, each a nullable
 * String that starts as null. Null marks a field as unset: the companion StaxUtil writes no
 * element for it, and it stays null on reading when its element is absent.
 */
package com.zallenor.api.managerstudio;

public class ChangeMailRequest {
    private String f_userid = null;
    private String f_oldemail = null;
    private String f_email = null;

    public ChangeMailRequest() {
    }

    public ChangeMailRequest(String a_userid, String a_oldemail, String a_email) {
        f_userid = a_userid;
        f_oldemail = a_oldemail;
        f_email = a_email;
    }

    /**
     * Copies all three references; Strings are immutable, so the copy is independent of later
     * setter calls on the source.
     */
    public ChangeMailRequest(ChangeMailRequest that) {
        f_userid = that.f_userid;
        f_oldemail = that.f_oldemail;
        f_email = that.f_email;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getOldemail() {
        return f_oldemail;
    }

    public String getEmail() {
        return f_email;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setOldemail(String a_oldemail) {
        f_oldemail = a_oldemail;
    }

    public void setEmail(String a_email) {
        f_email = a_email;
    }

    /**
     * Prints unset fields as null, e.g. ChangeMailRequest=> userid:u1 oldemail:null email:new.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ChangeMailRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" oldemail:").append(f_oldemail);
        sb.append(" email:").append(f_email);
        return sb.toString();
    }
}
