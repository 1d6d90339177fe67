/*
 * Holds a status code, a scrip, a message and a nullable Long id. updateToken passes the returned
 * scrip back into a Token, the reverse of InitBackupRequest.loadToken, which reads a scrip from
 * one.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class InitBackupResponse {
    public InitBackupResponse() {
    }

    public InitBackupResponse(final int a_status, final String a_scrip, final String a_message, final Long a_id) {
        f_status = a_status;
        f_scrip = a_scrip;
        f_message = a_message;
        f_id = a_id;
    }

    public InitBackupResponse(final InitBackupResponse that) {
        f_status = that.f_status;
        f_scrip = that.f_scrip;
        f_message = that.f_message;
        f_id = that.f_id;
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

    public Long getId() {
        return f_id;
    }

    public void setStatus(final int a_status) {
        f_status = a_status;
    }

    public void setScrip(final String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setMessage(final String a_message) {
        f_message = a_message;
    }

    public void setId(final Long a_id) {
        f_id = a_id;
    }

    /**
     * Copies only the scrip into the Token, including a null one. Status, message and id are left
     * for the caller to inspect.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(this.getScrip());
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("InitBackupResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" message:").append(f_message);
        sb.append(" id:").append(f_id);
        return sb.toString();
    }

    private int f_status = 0;

    private String f_scrip = null;

    private String f_message = null;

    /**
     * Boxed so that an absent id stays null, which toString then prints as "id:null".
     */
    private Long f_id = null;
}
