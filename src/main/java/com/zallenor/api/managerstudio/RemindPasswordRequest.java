/*
 * Holds the user id and email sent with a password reminder. It is built empty and filled through
 * setters, built from both values, or copied from another request; no value is checked.
 */
package com.zallenor.api.managerstudio;

/**
 * Request body for the "remindpassword" call. Both fields are nullable Strings, and the writers
 * omit any that are null.
 */
public class RemindPasswordRequest {
    private String f_userid = null;
    private String f_email = null;

    public RemindPasswordRequest() {
    }

    public RemindPasswordRequest(String a_userid, String a_email) {
        f_userid = a_userid;
        f_email = a_email;
    }

    /**
     * Copies both references, and since Strings are immutable the copy and the source can later
     * change apart through their setters.
     */
    public RemindPasswordRequest(RemindPasswordRequest that) {
        f_userid = that.f_userid;
        f_email = that.f_email;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getEmail() {
        return f_email;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setEmail(String a_email) {
        f_email = a_email;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RemindPasswordRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" email:").append(f_email);
        return sb.toString();
    }
}
