/*
 * Holds the result of a getentrypath call: an int status, a log message, a scrip, and the id and
 * name of an ancestor entry. It can be built empty and filled by setters, built from all fields,
 * or copied. GetEntryPathResponseStaxUtil builds it from XML and writes it out, and updateToken
 * passes its scrip on to a Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetEntryPathResponse {

    /**
     * Stays 0 after the no-arg constructor, or when a parsed reply has no usable status text; the
     * string fields stay null in the same cases.
     */
    private int f_status = 0;
    private String f_logmessage = null;
    private String f_scrip = null;
    private String f_ancestorid = null;
    private String f_ancestorname = null;

    public GetEntryPathResponse() {

    }

    public GetEntryPathResponse(int a_status, String a_logmessage, String a_scrip, String a_ancestorid, String a_ancestorname) {

        f_status = a_status;
        f_logmessage = a_logmessage;
        f_scrip = a_scrip;
        f_ancestorid = a_ancestorid;
        f_ancestorname = a_ancestorname;
    }

    /**
     * Copies field by field, so both objects share the same strings.
     */
    public GetEntryPathResponse(GetEntryPathResponse that) {

        f_status = that.f_status;
        f_logmessage = that.f_logmessage;
        f_scrip = that.f_scrip;
        f_ancestorid = that.f_ancestorid;
        f_ancestorname = that.f_ancestorname;

    }

    public int getStatus() {
        return f_status;
    }

    public String getLogmessage() {
        return f_logmessage;
    }

    public String getScrip() {
        return f_scrip;
    }

    public String getAncestorid() {
        return f_ancestorid;
    }

    public String getAncestorname() {
        return f_ancestorname;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setLogmessage(String a_logmessage) {
        f_logmessage = a_logmessage;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setAncestorid(String a_ancestorid) {
        f_ancestorid = a_ancestorid;
    }

    public void setAncestorname(String a_ancestorname) {
        f_ancestorname = a_ancestorname;
    }

    /**
     * Overwrites the token's scrip with this response's scrip, even when it is null because no
     * scrip was received.
     */
    public void updateToken(Token sgtoken) {

        sgtoken.setScrip(this.getScrip());

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("GetEntryPathResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" logmessage:").append(f_logmessage);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" ancestorid:").append(f_ancestorid);
        sb.append(" ancestorname:").append(f_ancestorname);

        return sb.toString();
    }
}
