/*
 * Holds a single int status for a health report response, which is 0 unless set through the
 * constructor or setStatus.
 */
package com.zallenor.api.metadata;

public class HealthReportResponse {

    private int f_status = 0;

    public HealthReportResponse() {
    }

    public HealthReportResponse(int a_status) {
        this.f_status = a_status;
    }

    /**
     * Copies the status from that; a null argument throws NullPointerException.
     */
    public HealthReportResponse(HealthReportResponse that) {
        this.f_status = that.f_status;
    }

    public int getStatus(){
        return f_status;
    }

    public void setStatus(int a_status){
        this.f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HealthReportResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
