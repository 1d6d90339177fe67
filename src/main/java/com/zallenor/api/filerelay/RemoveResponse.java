/*
 * Holds the result of a remove call: an int status, a scrip and a message, with setters and a copy
 * constructor that copies all three fields.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class RemoveResponse {

    public RemoveResponse() {
    }

    public RemoveResponse(int a_status, String a_scrip, String a_message) {
        f_status = a_status;
        f_scrip = a_scrip;
        f_message = a_message;
    }

    public RemoveResponse(RemoveResponse that) {
        f_status = that.f_status;
        f_scrip = that.f_scrip;
        f_message = that.f_message;
    }
    /**
     * With the no-arg constructor, status starts at 0 and both strings start as null.
     */
    private int f_status = 0;
    private String f_scrip = null;
    private String f_message = null;

    public int getStatus() {
        return f_status;
    }

    public String getScrip() {
        return f_scrip;
    }

    public String getMessage() {
        return f_message;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setMessage(String a_message) {
        f_message = a_message;
    }

    /**
     * Copies this response's scrip into the given token through setScrip. A null scrip is passed
     * on unchanged, and a null sgtoken throws NullPointerException.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RemoveResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" message:").append(f_message);
        return sb.toString();
    }
}
