/*
 * Holds the result of a tree call: an integer status, an optional log message and the entries as
 * one string, which TreeResponseStaxUtil carries as XML markup rather than plain text. Fields
 * default to 0 and null, and the copy constructor copies the three references, so both objects
 * share the same strings.
 */
package com.zallenor.api.filerelay;

public class TreeResponse {
    private int f_status = 0;
    private String f_logmessage = null;
    private String f_entries = null;
    public TreeResponse() {
    }
    public TreeResponse(int a_status, String a_logmessage, String a_entries) {
        this.f_status = a_status;
        this.f_logmessage = a_logmessage;
        this.f_entries = a_entries;
    }
    public TreeResponse(TreeResponse that) {
        this.f_status = that.f_status;
        this.f_logmessage = that.f_logmessage;
        this.f_entries = that.f_entries;
    }
    public int getStatus() {
        return f_status;
    }
    public String getLogmessage() {
        return f_logmessage;
    }
    public String getEntries() {
        return f_entries;
    }
    public void setStatus(int a_status) {
        this.f_status = a_status;
    }
    public void setLogmessage(String a_logmessage) {
        this.f_logmessage = a_logmessage;
    }
    public void setEntries(String a_entries) {
        this.f_entries = a_entries;
    }
    @Override
    public String toString() {
        // Null fields print as the word null, so a default instance gives "TreeResponse=> status:0
        // logmessage:null entries:null".
        StringBuilder sb = new StringBuilder("TreeResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" logmessage:").append(f_logmessage);
        sb.append(" entries:").append(f_entries);
        return sb.toString();
    }
}
