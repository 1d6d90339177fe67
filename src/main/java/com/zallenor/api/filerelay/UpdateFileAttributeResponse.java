/*
 * Carries the outcome of an update-attribute call: a status, a scrip and a message, which default
 * to 0 and null. updateToken pushes the returned scrip into a Token, the reverse of
 * UpdateFileAttributeRequest.loadToken, which reads the scrip from a Token into the request.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class UpdateFileAttributeResponse {
    private int f_status = 0;
    private String f_scrip = null;
    private String f_message = null;
    public UpdateFileAttributeResponse() {
    }
    public UpdateFileAttributeResponse(int a_status, String a_scrip, String a_message) {
        this.f_status = a_status;
        this.f_scrip = a_scrip;
        this.f_message = a_message;
    }
    public UpdateFileAttributeResponse(UpdateFileAttributeResponse that) {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_message = that.f_message;
    }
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
        this.f_status = a_status;
    }
    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    }
    public void setMessage(String a_message) {
        this.f_message = a_message;
    }
    /**
     * Overwrites the Token's scrip even when this response's scrip is null; a null Token throws
     * NullPointerException.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(this.getScrip());
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateFileAttributeResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" message:").append(f_message);
        return sb.toString();
    }
}
