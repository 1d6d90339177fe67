/*
 * Carries a user id and a row count for a shared download quota request, as a plain mutable holder
 * with a copy constructor and a toString.
 */
package com.zallenor.api.servicegateway;

public class GetSharedDownloadQuotaRequest {

    private String f_userid = null;
    /**
     * Starts at 1, not 0, so a request built with the no-arg constructor asks for one row unless
     * setRow is called; neither setRow nor the constructor checks the range.
     */
    private int f_row = 1;

    public GetSharedDownloadQuotaRequest() {
    }

    public GetSharedDownloadQuotaRequest(final String a_userid, final int a_row) {
        f_userid = a_userid;
        f_row = a_row;
    }

    public GetSharedDownloadQuotaRequest(final GetSharedDownloadQuotaRequest that) {
        f_userid = that.f_userid;
        f_row = that.f_row;
    }

    public String getUserid() {
        return f_userid;
    }

    public int getRow() {
        return f_row;
    }

    public void setUserid(final String a_userid) {
        f_userid = a_userid;
    }

    public void setRow(final int a_row) {
        f_row = a_row;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSharedDownloadQuotaRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" row:").append(f_row);
        return sb.toString();
    }
}
