/*
 * Mutable holder for a resend-registration-email request made of an email, a hashpwd string and an
 * int isresendverifyemail, read and written as XML by ResendRegistrationEmailRequestStaxUtil.
 */
package com.zallenor.api.serviceportal;

public class ResendRegistrationEmailRequest {
    // instance fields
    private String f_email = null;
    private String f_hashpwd = null;
    /**
     * Defaults to 0, which the XML reader also leaves in place when the element is missing or
     * empty.
     */
    private int f_isresendverifyemail = 0;

    // constructors
    public ResendRegistrationEmailRequest() {
    }

    public ResendRegistrationEmailRequest(String a_email, String a_hashpwd, int a_isresendverifyemail) {
        f_email = a_email;
        f_hashpwd = a_hashpwd;
        f_isresendverifyemail = a_isresendverifyemail;
    }

    /**
     * Field-by-field copy, so later setter calls on either object leave the other unchanged.
     */
    public ResendRegistrationEmailRequest(ResendRegistrationEmailRequest that) {
        f_email = that.f_email;
        f_hashpwd = that.f_hashpwd;
        f_isresendverifyemail = that.f_isresendverifyemail;
    }

    // getters
    public String getEmail() {
        return f_email;
    }

    public String getHashpwd() {
        return f_hashpwd;
    }

    public int getIsresendverifyemail() {
        return f_isresendverifyemail;
    }

    // setters
    public void setEmail(String a_email) {
        f_email = a_email;
    }

    public void setHashpwd(String a_hashpwd) {
        f_hashpwd = a_hashpwd;
    }

    public void setIsresendverifyemail(int a_isresendverifyemail) {
        f_isresendverifyemail = a_isresendverifyemail;
    }

    // others
     @Override
     public String toString() {
         // A new instance prints as ResendRegistrationEmailRequest=> email:null hashpwd:null
         // isresendverifyemail:0.
         StringBuilder sb = new StringBuilder("ResendRegistrationEmailRequest=>");
         sb.append(" email:").append(f_email);
         sb.append(" hashpwd:").append(f_hashpwd);
         sb.append(" isresendverifyemail:").append(f_isresendverifyemail);
         return sb.toString();
     }

}
