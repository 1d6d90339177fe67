/*
 * Holds the integer status of a release-token reply; it starts at 0, which is also what the XML
 * reader returns when the reply has no usable status.
 */
package com.zallenor.api.servicegateway;

public class ReleaseTokenResponse {
    private int f_status=0;

    public ReleaseTokenResponse() {
    }

    public ReleaseTokenResponse(int a_status) {
        f_status=a_status;
    }

    public ReleaseTokenResponse(ReleaseTokenResponse that) {
        this.f_status=that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    @Override
    public String toString(){
        StringBuilder sb=new StringBuilder("ReleaseTokenResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
