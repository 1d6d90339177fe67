/*
 * Holds the share code that ToCompactFormRequestStaxUtil writes inside a <tocompactform> element.
 * It is a mutable bean whose field stays null until a constructor or the setter sets it.
 */
package com.zallenor.api.serviceportal;

public class ToCompactFormRequest
{
    private String f_sharecode;

    public ToCompactFormRequest()
    {
        f_sharecode = null;
    }

    public ToCompactFormRequest(String a_sharecode)
    {
        f_sharecode = null;
        f_sharecode = a_sharecode;
    }

    /**
     * Only the reference is copied. String is immutable, so the copy and the source cannot change
     * each other's code.
     */
    public ToCompactFormRequest(ToCompactFormRequest that)
    {
        f_sharecode = null;
        f_sharecode = that.f_sharecode;
    }

    public String getSharecode()
    {
        return f_sharecode;
    }

    public void setSharecode(String a_sharecode)
    {
        f_sharecode = a_sharecode;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder("ToCompactFormRequest=>");
        sb.append(" sharecode:").append(f_sharecode);
        return sb.toString();
    }
}
