/*
 * Holds the integer status of an is-user-in-section reply; status is 0 unless it is set through
 * the constructor or setter, and the copy constructor copies that single value.
 */
package com.zallenor.api.authenticationbroker;

public class IsUserInSectionResponse {
    private int f_status = 0;

    public IsUserInSectionResponse() {
    }

    public IsUserInSectionResponse(int a_status) {
        f_status = a_status;
    }

    public IsUserInSectionResponse(IsUserInSectionResponse that) {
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
        StringBuilder sb = new StringBuilder("IsUserInSectionResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
