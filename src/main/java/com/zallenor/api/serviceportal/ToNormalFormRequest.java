/*
 * Holds the compact share code that ToNormalFormRequestStaxUtil writes inside a <tonormalform>
 * element. It is a mutable bean whose field stays null until a constructor or the setter sets it.
 */
package com.zallenor.api.serviceportal;

public class ToNormalFormRequest
{
    private String f_compactsharecode;

    public ToNormalFormRequest()
    {
        f_compactsharecode = null;
    }

    public ToNormalFormRequest(String a_compactsharecode)
    {
        f_compactsharecode = null;
        f_compactsharecode = a_compactsharecode;
    }

    /**
     * Only the reference is copied. String is immutable, so later use of setCompactsharecode on
     * either object leaves the other unchanged.
     */
    public ToNormalFormRequest(ToNormalFormRequest that)
    {
        f_compactsharecode = null;
        f_compactsharecode = that.f_compactsharecode;
    }

    public String getCompactsharecode()
    {
        return f_compactsharecode;
    }

    public void setCompactsharecode(String a_compactsharecode)
    {
        f_compactsharecode = a_compactsharecode;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("ToNormalFormRequest=>");
        sb.append(" compactsharecode:").append(f_compactsharecode);
        return sb.toString();
    }
}
