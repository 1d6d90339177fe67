/*
 * Holds the result of a getchangeseq call: a status code, a scrip, a log message and the change
 * sequence as text. updateToken carries the returned scrip back into a Token, and
 * GetchangeseqResponseStaxUtil maps the object to and from XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetchangeseqResponse {

    private int f_status = 0;
    private String f_scrip = null;
    private String f_logmessage = null;
    /**
     * Kept as a String; neither this class nor its XML reader parses it as a number.
     */
    private String f_changeseq = null;

    public GetchangeseqResponse() {
    }

    public GetchangeseqResponse(int a_status,
                                String a_scrip,
                                String a_logmessage,
                                String a_changeseq) {
        f_status = a_status;
        f_scrip = a_scrip;
        f_logmessage = a_logmessage;
        f_changeseq = a_changeseq;
    }

    public GetchangeseqResponse(GetchangeseqResponse that) {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_logmessage = that.f_logmessage;
        this.f_changeseq = that.f_changeseq;
    }

    public int getStatus() {
        return f_status;
    }

    public String getScrip() {
        return f_scrip;
    }

    public String getLogmessage() {
        return f_logmessage;
    }

    public String getChangeseq() {
        return f_changeseq;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setLogmessage(String a_logmessage) {
        f_logmessage = a_logmessage;
    }

    public void setChangeseq(String a_changeseq) {
        f_changeseq = a_changeseq;
    }

    /**
     * Copies the scrip onto the given Token as it is, including null. This is the counterpart of
     * GetchangeseqRequest.loadToken, which reads the scrip from a Token.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetchangeseqResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" logmessage:").append(f_logmessage);
        sb.append(" changeseq:").append(f_changeseq);
        return sb.toString();
    }

}
