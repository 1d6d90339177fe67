/*
 * Carries the integer status of a change-password call, 0 by default; the constructors and the
 * setter only replace that one value, and toString prints it as "ChangePasswordResponse=>
 * status:N".
 */
package com.zallenor.api.serviceportal;

public class ChangePasswordResponse {
    private int f_status = 0;
    
    public ChangePasswordResponse() {
        // do nothing.
    }
    
    public ChangePasswordResponse(int a_status) {
        f_status = a_status;
    }
    
    public ChangePasswordResponse(ChangePasswordResponse that) {
        this.f_status = that.f_status;
    }
    
    public int getStatus() {
        return f_status;
    }
    
    public void setStatus(int a_status) {
        f_status = a_status;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder("ChangePasswordResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
