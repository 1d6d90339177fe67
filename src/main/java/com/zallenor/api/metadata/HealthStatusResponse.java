/*
 * Holds a single int status, 0 by default, with a copy constructor and a toString that prints, for
 * example, "HealthStatusResponse=> status:0".
 */
package com.zallenor.api.metadata;

public class HealthStatusResponse {

    private int f_status = 0;

    public HealthStatusResponse() {
    }

    public HealthStatusResponse(int a_status) {
        this.f_status = a_status;
    }

    public HealthStatusResponse(HealthStatusResponse that) {
        this.f_status = that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder("HealthStatusResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
