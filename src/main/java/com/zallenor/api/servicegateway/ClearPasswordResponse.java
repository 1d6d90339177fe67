/*
 * Mutable holder for one int status, zero by default; the copy constructor copies another
 * instance's status, and toString prints it after the class name.
 */
package com.zallenor.api.servicegateway;

public class ClearPasswordResponse {
    private int f_status = 0;

    public ClearPasswordResponse() {
    }

    public ClearPasswordResponse(int a_status) {
        f_status = a_status;
    }

    public ClearPasswordResponse(ClearPasswordResponse that) {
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
        StringBuilder sb = new StringBuilder("ClearPasswordResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
