/*
 * Holds the data of a new-user registration request as a mutable bean. It can be built empty, from
 * all eight values in field order, or by copying another instance, and is then read and changed
 * through getters and setters. The field defaults are the same starting values the XML reader in
 * NewRegisterUserRequestStaxUtil uses, so an element missing from incoming XML produces the same
 * result as an untouched field here.
 */
package com.zallenor.api.serviceportal;

public class NewRegisterUserRequest {
    /**
     * Defaults to "en_US". The writers emit a language element only when this is non-null, so
     * after setLanguage(null) the element is left out, and reading that XML back restores "en_US".
     */
    private String  f_language = "en_US";
    /**
     * A primitive has no unset state, so both writers always emit a time element, with text 0 when
     * nothing was set.
     */
    private long  f_time = 0;
    private String  f_provision = null;
    private String  f_hashpwd = null;
    private String  f_email = null;
    private String  f_userid = null;
    /**
     * Kept as free text rather than a boolean; like the other null strings, it is left out of the
     * XML while null.
     */
    private String  f_isnewssubscribed = null;
    /**
     * Always written like time; on reading it goes through Integer.parseInt, so non-numeric text
     * in that element throws NumberFormatException.
     */
    private int  f_immediatemode = 0;

    //methods
    public NewRegisterUserRequest () {
    }
    /**
     * Assigns each argument as given, with no checks; passing null for language replaces the
     * "en_US" default with null.
     */
    public NewRegisterUserRequest (
            String  a_language,
            long  a_time,
            String  a_provision,
            String  a_hashpwd,
            String  a_email,
            String  a_userid,
            String  a_isnewssubscribed,
            int  a_immediatemode) {
        f_language = a_language;
        f_time = a_time;
        f_provision = a_provision;
        f_hashpwd = a_hashpwd;
        f_email = a_email;
        f_userid = a_userid;
        f_isnewssubscribed = a_isnewssubscribed;
        f_immediatemode = a_immediatemode;
    }
    /**
     * Copies field by field; every field is a String or a primitive, so the copy shares no mutable
     * state with that. A null argument throws NullPointerException on the first field access.
     */
    public NewRegisterUserRequest (NewRegisterUserRequest that) {
        this.f_language = that.f_language;
        this.f_time = that.f_time;
        this.f_provision = that.f_provision;
        this.f_hashpwd = that.f_hashpwd;
        this.f_email = that.f_email;
        this.f_userid = that.f_userid;
        this.f_isnewssubscribed = that.f_isnewssubscribed;
        this.f_immediatemode = that.f_immediatemode;
    }
    public String getLanguage(){
        return this.f_language;
    }

    public long getTime(){
        return this.f_time;
    }

    public String getProvision(){
        return this.f_provision;
    }

    public String getHashpwd(){
        return this.f_hashpwd;
    }

    public String getEmail(){
        return this.f_email;
    }

    public String getUserid(){
        return this.f_userid;
    }

    public String getIsnewssubscribed(){
        return this.f_isnewssubscribed;
    }

    public int getImmediatemode(){
        return this.f_immediatemode;
    }

    public void setLanguage(String  a_language){
        this.f_language = a_language;
    }
    public void setTime(long  a_time){
        this.f_time = a_time;
    }
    public void setProvision(String  a_provision){
        this.f_provision = a_provision;
    }
    public void setHashpwd(String  a_hashpwd){
        this.f_hashpwd = a_hashpwd;
    }
    public void setEmail(String  a_email){
        this.f_email = a_email;
    }
    public void setUserid(String  a_userid){
        this.f_userid = a_userid;
    }
    public void setIsnewssubscribed(String  a_isnewssubscribed){
        this.f_isnewssubscribed = a_isnewssubscribed;
    }
    public void setImmediatemode(int  a_immediatemode){
        this.f_immediatemode = a_immediatemode;
    }
    /**
     * Builds a one-line form with every field in declaration order, printing unset strings as
     * "null"; for example, a fresh instance shows language:en_US time:0 and immediatemode:0.
     */
    public String toString(){
        StringBuilder sb = new StringBuilder("NewRegisterUserRequest=>");
        sb.append(" language:").append(this.f_language);
        sb.append(" time:").append(this.f_time);
        sb.append(" provision:").append(this.f_provision);
        sb.append(" hashpwd:").append(this.f_hashpwd);
        sb.append(" email:").append(this.f_email);
        sb.append(" userid:").append(this.f_userid);
        sb.append(" isnewssubscribed:").append(this.f_isnewssubscribed);
        sb.append(" immediatemode:").append(this.f_immediatemode);
        return sb.toString();
    }
}
