/*
 * Carries the reply to a download quota check: an integer status, a flag telling whether the quota
 * is exceeded, and an optional system time string. The getters, setters and copy constructor move
 * the three fields without any checks, and toString lists all three.
 */
package com.zallenor.api.servicegateway;

public class IsExceedDownloadQuotaResponse {

    private int f_status = 0;
    private boolean f_isexceed = false;
    /**
     * Null means absent. The XML writers then leave out the systemtime element, and the reader
     * leaves the field null when that element is missing.
     */
    private String f_systemtime = null;

    public IsExceedDownloadQuotaResponse() {
    }

    public IsExceedDownloadQuotaResponse(int a_status, boolean a_isexceed, String a_systemtime) {
        f_status = a_status;
        f_isexceed = a_isexceed;
        f_systemtime = a_systemtime;
    }

    /**
     * The String reference is copied along with the primitives, so both objects share the same
     * String instance, which cannot be changed in place.
     */
    public IsExceedDownloadQuotaResponse(IsExceedDownloadQuotaResponse that) {
        this.f_status = that.f_status;
        this.f_isexceed = that.f_isexceed;
        this.f_systemtime = that.f_systemtime;
    }

    // --------------------------------------------------------------------------------------------
    // API getter.
    // --------------------------------------------------------------------------------------------
    public int getStatus() {
        return f_status;
    }

    public boolean getIsexceed() {
        return f_isexceed;
    }

    public String getSystemtime() {
        return f_systemtime;
    }

    // --------------------------------------------------------------------------------------------
    // API setter.
    // --------------------------------------------------------------------------------------------
    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setIsexceed(boolean a_isexceed) {
        f_isexceed = a_isexceed;
    }

    public void setSystemtime(String a_systemtime) {
        f_systemtime = a_systemtime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IsExceedDownloadQuotaResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" isexceed:").append(f_isexceed);
        // A null system time prints as the text null.
        sb.append(" systemtime:").append(f_systemtime);
        return sb.toString();
    }
}
