/*
 * Mutable holder for a terminate response that carries only an integer status, which is 0 when not
 * set. TerminateProjectSpaceResponseStaxUtil reads and writes it.
 */
package com.zallenor.api.projectspace;

public class TerminateProjectSpaceResponse {

    private int f_status = 0;

    public TerminateProjectSpaceResponse() {
    }

    public TerminateProjectSpaceResponse(int a_status) {
        f_status = a_status;
    }

    public TerminateProjectSpaceResponse(TerminateProjectSpaceResponse that) {
        this.f_status = that.f_status;
    }

    public int getStatus() {
        return this.f_status;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TerminateProjectSpaceResponse=>");
        sb.append(" status:").append(this.f_status);
        return sb.toString();
    }
}
