/*
 * Holds the integer status returned for a mail queue clear; it defaults to 0, and the copy
 * constructor copies that single value. For a status of 3, toString gives
 * "ClearMailQueueResponse=> status:3".
 */
package com.zallenor.api.serviceportal;

public class ClearMailQueueResponse {

    private int f_status = 0;

    public ClearMailQueueResponse() {
    }

    public ClearMailQueueResponse(int a_status) {
        this.f_status = a_status;
    }

    public ClearMailQueueResponse(ClearMailQueueResponse that) {
        this.f_status = that.f_status;
    }

    public int getStatus() {
        return this.f_status;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ClearMailQueueResponse=>");

        sb.append(" status:").append(f_status);

        return sb.toString();
    }
}
