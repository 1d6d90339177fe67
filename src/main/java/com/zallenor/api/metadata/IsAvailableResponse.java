/*
 * Mutable holder for an integer status that defaults to 0 and a log message string that defaults
 * to null. It has a copy constructor and a toString in the form "IsAvailableResponse=> status:0
 * logmessage:null".
 */
package com.zallenor.api.metadata;

@SuppressWarnings("unused")
public class IsAvailableResponse {
    private int f_status = 0;
    private String f_logmessage = null;

    public IsAvailableResponse() {
        
    }

    public IsAvailableResponse(int a_status, String a_logmessage)  {
        this.f_status = a_status;
        this.f_logmessage = a_logmessage;
    }

    /**
     * Copies the status and the message reference from that; a null argument throws
     * NullPointerException.
     */
    public IsAvailableResponse(IsAvailableResponse that)  {
        this.f_status = that.f_status;
        this.f_logmessage = that.f_logmessage;
    }

    public int getStatus() {
        return this.f_status;
    }

    public String getLogmessage() {
        return this.f_logmessage;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setLogmessage(String a_logmessage) {
        this.f_logmessage = a_logmessage;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("IsAvailableResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" logmessage:").append(this.f_logmessage);
        return sb.toString();
    }
}
