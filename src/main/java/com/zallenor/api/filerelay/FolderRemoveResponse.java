/*
 * Holds the result of a folder-removal call: a numeric status, a scrip, a message and a log
 * message, with constructors, getters, setters and toString. updateToken passes the returned scrip
 * back into a Token; it is the counterpart of FolderRemoveRequest.loadToken, which reads scrip
 * from one.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/**
 *
 * @rspparam  status
 * @rspparam  scrip
 * @rspparam  message
 * @rspparam  logmessage
 */
public class FolderRemoveResponse {

    /**
     * status
     */
    private int f_status = 0;

    /**
     * scrip
     */
    private String f_scrip = null;

    /**
     * message
     */
    private String f_message = null;

    /**
     * logmessage
     */
    private String f_logmessage = null;

    /**
     * Starts with status 0 and all Strings null; unlike FolderRemoveRequest, scrip has no default
     * here.
     */
    public FolderRemoveResponse() {

    }

    public FolderRemoveResponse(
            int a_status,
            String a_scrip,
            String a_message,
            String a_logmessage) {
        this.f_status = a_status;
        this.f_scrip = a_scrip;
        this.f_message = a_message;
        this.f_logmessage = a_logmessage;
    }

    public FolderRemoveResponse(FolderRemoveResponse that) {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_message = that.f_message;
        this.f_logmessage = that.f_logmessage;
    }

    public int getStatus() {
        return this.f_status;
    }

    public String getScrip() {
        return this.f_scrip;
    }

    public String getMessage() {
        return this.f_message;
    }

    public String getLogmessage() {
        return this.f_logmessage;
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

    public void setLogmessage(String a_logmessage) {
        this.f_logmessage = a_logmessage;
    }

    /**
     * Copies only scrip, and copies it even when it is null, for instance when the response XML
     * had no scrip element.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());

    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FolderRemoveResponse=>");
        sb.append(" status:" + this.f_status);
        sb.append(" scrip:" + this.f_scrip);
        sb.append(" message:" + this.f_message);
        sb.append(" logmessage:" + this.f_logmessage);
        return sb.toString();
    }

}
