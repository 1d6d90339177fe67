/*
 * Holds one integer status, 0 by default, with a copy constructor and a toString such as
 * "FailReportResponse=> status:3".
 */
package com.zallenor.api.metadata;

public class FailReportResponse
{
    private int f_status = 0;

    public FailReportResponse()
    {
    }

    public FailReportResponse(int a_status)
    {
        f_status = a_status;
    }

    public FailReportResponse(FailReportResponse that)
    {
        this.f_status = that.f_status;
    }

    public int getStatus()
    {
        return f_status;
    }

    public void setStatus(int a_status)
    {
        this.f_status = a_status;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FailReportResponse=>");

        sb.append(" status:").append(f_status);

        return sb.toString();
    }
}
