/*
 * Holds the single sid value of a SID info request. It defaults to 0, and for sid 42 toString
 * renders as GetSIDInfoRequest=> sid:42.
 */
package com.zallenor.api.serviceportal;

public class GetSIDInfoRequest {

    private long f_sid = 0;

    public GetSIDInfoRequest() {}


    public GetSIDInfoRequest(long a_sid) {
        this.f_sid = a_sid;
    }

    public GetSIDInfoRequest(GetSIDInfoRequest that) {
        this.f_sid = that.f_sid;
    }

    public long getSid() {
        return this.f_sid;
    }
    
    public void setSid(long a_sid) {
        this.f_sid = a_sid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("GetSIDInfoRequest=>");
        sb.append(" sid:").append(this.f_sid);
        return sb.toString();
    }

}
