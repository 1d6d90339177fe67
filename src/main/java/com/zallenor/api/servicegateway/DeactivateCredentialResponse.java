/*
 * Mutable holder for one int status, zero until set; the copy constructor copies another
 * instance's status, and toString prints it after the class name.
 */
package com.zallenor.api.servicegateway;

public class DeactivateCredentialResponse {
    private int f_status = 0;

    public DeactivateCredentialResponse() {
    }

    public DeactivateCredentialResponse(int a_status) {
        f_status = a_status;
    }

    public DeactivateCredentialResponse(DeactivateCredentialResponse that) {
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
        StringBuilder sb = new StringBuilder("DeactivateCredentialResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
