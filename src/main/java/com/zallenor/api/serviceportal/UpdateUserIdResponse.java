/*
 * Holds the integer status returned for an update-user-id call; it is 0 unless given, and the copy
 * constructor takes the value from another instance.
 */
package com.zallenor.api.serviceportal;

/**
 *    UpdateUserIdResponse ZalleNor Document
 */
public class UpdateUserIdResponse {
    private int f_status = 0;
        
    public UpdateUserIdResponse() {
    }

    public UpdateUserIdResponse(int a_status) {
        f_status = a_status;
    }

    public UpdateUserIdResponse(UpdateUserIdResponse that) {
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
        StringBuilder sb = new StringBuilder("UpdateUserIdResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }

}
