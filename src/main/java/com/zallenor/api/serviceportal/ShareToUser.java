/*
 * Mutable holder for one share target: a user id, a numeric account, an access code and a
 * language, with getters, setters, a copy constructor and a toString.
 */
package com.zallenor.api.serviceportal;

public class ShareToUser {

    private String f_userid = null;
    /**
     * The account is a long and defaults to 0L; the string fields default to null.
     */
    private long f_account = 0L;
    private String f_accesscode = null;
    private String f_language = null;

    public ShareToUser () {
        /**
          function ShareToUser constructor with no parameter
        */
    }

    /**
     * No validation is done, so nulls and any account value are stored exactly as given.
     */
    public ShareToUser (String a_userid, long a_account, String a_accesscode, String a_language) {
        /**
          function ShareToUser constructor with these parameters:
              userid, account, accesscode, language
        */
        
        f_userid = a_userid;
        f_account = a_account;
        f_accesscode = a_accesscode;
        f_language = a_language;
    }

    /**
     * Copies each field from that. Strings are immutable, so later setter calls on either object
     * do not affect the other. A null that throws NullPointerException here.
     */
    public ShareToUser (ShareToUser that) {
        /**
          function ShareToUser copy constructor with one parameter:
              that
        */
        
        f_userid = that.f_userid;
        f_account = that.f_account;
        f_accesscode = that.f_accesscode;
        f_language = that.f_language;
    }

    public String getUserid() {
        return f_userid;
    }

    public long getAccount() {
        return f_account;
    }

    public String getAccesscode() {
        return f_accesscode;
    }

    public String getLanguage() {
        return f_language;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setAccount(long a_account) {
        f_account = a_account;
    }

    public void setAccesscode(String a_accesscode) {
        f_accesscode = a_accesscode;
    }

    public void setLanguage(String a_language) {
        f_language = a_language;
    }

    @Override
    public String toString() {
        // Every field is printed, and null fields appear as the text null, for example
        // userid:null.
        StringBuilder sb = new StringBuilder("ShareToUser=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" account:").append(f_account);
        sb.append(" accesscode:").append(f_accesscode);
        sb.append(" language:").append(f_language);
        return sb.toString();
    }

}
