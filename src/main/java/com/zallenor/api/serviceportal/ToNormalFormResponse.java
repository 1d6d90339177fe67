/*
 * Carries the reply to a normal-form request: an int status, a long service area and a share code.
 * The fields start at 0, 0 and null. The three-argument constructor sets all three fields, and the
 * copy constructor takes each field from another response.
 */
package com.zallenor.api.serviceportal;

public class ToNormalFormResponse
{
    private int f_status;
    private long f_servicearea;
    private String f_sharecode;

    public ToNormalFormResponse()
    {
        f_status = 0;
        f_servicearea = 0L;
        f_sharecode = null;
    }

    /**
     * The arguments are taken in the order status, service area, share code. For example, (0, 12L,
     * "x") yields status 0, area 12 and code x, because the defaults set just before are
     * overwritten.
     */
    public ToNormalFormResponse(int a_status, long a_servicearea, String a_sharecode)
    {
        f_status = 0;
        f_servicearea = 0L;
        f_sharecode = null;
        f_status = a_status;
        f_servicearea = a_servicearea;
        f_sharecode = a_sharecode;
    }

    /**
     * Each field is copied directly. The shared String is immutable, so changing one response's
     * code through setSharecode never changes the other's.
     */
    public ToNormalFormResponse(ToNormalFormResponse that)
    {
        f_status = 0;
        f_servicearea = 0L;
        f_sharecode = null;
        f_status = that.f_status;
        f_servicearea = that.f_servicearea;
        f_sharecode = that.f_sharecode;
    }

    public int getStatus()
    {
        return f_status;
    }

    public long getServicearea()
    {
        return f_servicearea;
    }

    public String getSharecode()
    {
        return f_sharecode;
    }

    public void setStatus(int a_status)
    {
        f_status = a_status;
    }

    public void setServicearea(long a_servicearea)
    {
        f_servicearea = a_servicearea;
    }

    public void setSharecode(String a_sharecode)
    {
        f_sharecode = a_sharecode;
    }

    /**
     * A null share code prints as the text null, because StringBuilder.append writes "null" for a
     * null String.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("ToNormalFormResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" servicearea:").append(f_servicearea);
        sb.append(" sharecode:").append(f_sharecode);
        return sb.toString();
    }
}
