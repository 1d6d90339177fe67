/*
 * Carries the integer status returned for an email change. status starts at 0, which the
 * no-argument constructor leaves unchanged, and the copy constructor duplicates it.
 */
package com.zallenor.api.managerstudio;

public class ChangeMailResponse {
    private int f_status = 0;

    public ChangeMailResponse() {
    }

    public ChangeMailResponse(int a_status) {
        f_status = a_status;
    }

    public ChangeMailResponse(ChangeMailResponse that) {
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
        StringBuilder sb = new StringBuilder("ChangeMailResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
