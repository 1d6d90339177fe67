/*
 * Holds the integer status of a comparepassword reply, defaulting to 0, with a copy constructor
 * and a toString that prints " status:<n>" after the class label.
 */
package com.zallenor.api.filerelay;

public class ComparePasswordResponse {
    private int f_status = 0;

    public ComparePasswordResponse() {
    }

    public ComparePasswordResponse(int a_status) {
        f_status = a_status;
    }

    public ComparePasswordResponse(ComparePasswordResponse that) {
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
        StringBuilder sb = new StringBuilder("ComparePasswordResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }

}
