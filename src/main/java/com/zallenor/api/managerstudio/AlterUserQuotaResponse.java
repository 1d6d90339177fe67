/*
 * Carries the integer status returned for a quota change. status starts at 0, so a response from
 * the no-argument constructor looks the same as one parsed from XML without a status element.
 */
package com.zallenor.api.managerstudio;

public class AlterUserQuotaResponse {
    private int f_status = 0;

    public AlterUserQuotaResponse() {
    }

    public AlterUserQuotaResponse(int a_status) {
        f_status = a_status;
    }

    public AlterUserQuotaResponse(AlterUserQuotaResponse that) {
        f_status = that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AlterUserQuotaResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
