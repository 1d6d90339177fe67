/*
 * Holds the two values of a download quota check request, an entry id and a type, both zero by
 * default, with a copy constructor and a toString for logging.
 */
package com.zallenor.api.servicegateway;

public class IsExceedDownloadQuotaRequest {

    /**
     * Both fields stay zero when the object is built with the no-argument constructor, or when the
     * parser finds no matching element.
     */
    private long f_entryid = 0l;
    private int f_type = 0;

    public IsExceedDownloadQuotaRequest() {
    }

    public IsExceedDownloadQuotaRequest(long a_entryid, int a_type) {
        f_entryid = a_entryid;
        f_type = a_type;
    }

    /**
     * Copies both primitive fields, so later changes to that do not reach the new object. That
     * must not be null.
     */
    public IsExceedDownloadQuotaRequest(IsExceedDownloadQuotaRequest that) {
        this.f_entryid = that.f_entryid;
        this.f_type = that.f_type;
    }

    // --------------------------------------------------------------------------------------------
    // API getter.
    // --------------------------------------------------------------------------------------------
    public long getEntryid() {
        return f_entryid;
    }

    public int getType() {
        return f_type;
    }

    // --------------------------------------------------------------------------------------------
    // API setter.
    // --------------------------------------------------------------------------------------------
    public void setEntryid(long a_entryid) {
        f_entryid = a_entryid;
    }

    public void setType(int a_type) {
        f_type = a_type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IsExceedDownloadQuotaRequest=>");
        sb.append(" entryid:").append(f_entryid);
        sb.append(" type:").append(f_type);
        return sb.toString();
    }
}
