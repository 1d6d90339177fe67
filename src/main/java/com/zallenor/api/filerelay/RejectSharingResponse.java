/*
 * Holds a reject-sharing response, which carries a single int status; the copy constructor copies
 * that field.
 */
package com.zallenor.api.filerelay;

public class RejectSharingResponse {

    public RejectSharingResponse() {
    }

    public RejectSharingResponse(int a_status) {
        f_status = a_status;
    }

    public RejectSharingResponse(RejectSharingResponse that) {
        f_status = that.f_status;
    }
    /**
     * Status stays 0 unless a constructor or setStatus sets it.
     */
    private int f_status = 0;

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RejectSharingResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
