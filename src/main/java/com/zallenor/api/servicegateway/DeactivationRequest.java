/*
 * Mutable holder for one long account value, 0L by default; the copy constructor copies another
 * instance's value, and toString prints it after the class name.
 */
package com.zallenor.api.servicegateway;

public class DeactivationRequest {
    private long f_account = 0L;

    public DeactivationRequest() {
    }

    public DeactivationRequest(long a_account) {
        f_account = a_account;
    }

    public DeactivationRequest(DeactivationRequest that) {
        f_account = that.f_account;
    }

    public long getAccount() {
        return f_account;
    }

    public void setAccount(long a_account) {
        f_account = a_account;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeactivationRequest=>");
        sb.append(" account:").append(f_account);
        return sb.toString();
    }
}
