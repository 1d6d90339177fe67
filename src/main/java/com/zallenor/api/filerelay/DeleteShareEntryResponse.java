/*
 * Result of a deleteshareentry call: an integer status defaulting to 0 and an optional scrip
 * defaulting to null. updateToken hands the returned scrip back to a service gateway Token, the
 * reverse of DeleteShareEntryRequest.loadToken, which reads the scrip from one.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class DeleteShareEntryResponse {
    private int f_status = 0;
    private String f_scrip = null;

    public DeleteShareEntryResponse() {
    }

    public DeleteShareEntryResponse(int a_status, String a_scrip) {
        f_status = a_status;
        f_scrip = a_scrip;
    }

    public DeleteShareEntryResponse(DeleteShareEntryResponse that) {
        f_status = that.f_status;
        f_scrip = that.f_scrip;
    }

    public int getStatus() {
        return f_status;
    }

    public String getScrip() {
        return f_scrip;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    /**
     * Passes the scrip as is, so a response parsed without a scrip element sets the token's scrip
     * to null.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteShareEntryResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        return sb.toString();
    }

}
