/*
 * Holds the single int status of a resend-registration-email response, defaulting to 0, and prints
 * as ResendRegistrationEmailResponse=> status:0 when new; ResendRegistrationEmailResponseStaxUtil
 * converts it to and from XML.
 */
package com.zallenor.api.serviceportal;

public class ResendRegistrationEmailResponse {
    // instance fields
    private int f_status = 0;

    // constructors
    public ResendRegistrationEmailResponse() {
    }

    public ResendRegistrationEmailResponse(int a_status) {
        f_status = a_status;
    }

    public ResendRegistrationEmailResponse(ResendRegistrationEmailResponse that) {
        f_status = that.f_status;
    }

    // getters
    public int getStatus() {
        return f_status;
    }

    // setters
    public void setStatus(int a_status) {
        f_status = a_status;
    }

    // others
     @Override
     public String toString() {
         StringBuilder sb = new StringBuilder("ResendRegistrationEmailResponse=>");
         sb.append(" status:").append(f_status);
         return sb.toString();
     }

}
