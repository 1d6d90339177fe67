/*
 * Mutable holder for a single integer status, 0 by default, with a copy constructor, a setter and
 * a toString over that one field.
 */
package com.zallenor.api.serviceportal;

public class PrivateCloudRegisterResponse {

    private int f_status = 0;

    public PrivateCloudRegisterResponse() {
        super();
    }

    public PrivateCloudRegisterResponse(int a_status) {
        super();
        f_status = a_status;
    }

    public PrivateCloudRegisterResponse(PrivateCloudRegisterResponse that) {
        super();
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
        StringBuilder sb = new StringBuilder("PrivateCloudRegisterResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
