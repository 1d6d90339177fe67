/*
 * Carries the reply to a compact-form request: an int status and a compact share code. The fields
 * default to status 0 and a null code. The two-argument constructor sets both fields, and the copy
 * constructor takes each field from another response.
 */
package com.zallenor.api.serviceportal;

public class ToCompactFormResponse
{
    private int f_status;
    private String f_compactsharecode;

    public ToCompactFormResponse()
    {
        f_status = 0;
        f_compactsharecode = null;
    }

    /**
     * The default assignments are overwritten at once, so only the arguments decide the result.
     * For example, (3, "abc") gives status 3 and code abc.
     */
    public ToCompactFormResponse(int a_status, String a_compactsharecode)
    {
        f_status = 0;
        f_compactsharecode = null;
        f_status = a_status;
        f_compactsharecode = a_compactsharecode;
    }

    public ToCompactFormResponse(ToCompactFormResponse that)
    {
        f_status = 0;
        f_compactsharecode = null;
        f_status = that.f_status;
        f_compactsharecode = that.f_compactsharecode;
    }

    public int getStatus()
    {
        return f_status;
    }

    public String getCompactsharecode()
    {
        return f_compactsharecode;
    }

    public void setStatus(int a_status)
    {
        f_status = a_status;
    }

    public void setCompactsharecode(String a_compactsharecode)
    {
        f_compactsharecode = a_compactsharecode;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("ToCompactFormResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" compactsharecode:").append(f_compactsharecode);
        return sb.toString();
    }
}
