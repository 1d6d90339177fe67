/*
 * A mutable holder for the single locale of a my-contents request. When no locale is set, toString
 * prints "MyContentsRequest=> locale:null".
 */
package com.zallenor.api.gsrss;

/**
 * Request XMLDescription:
 *   <mycontents>
 *        <locale>{locale}</locale>
 *   </mycontents>
 */
public class MyContentsRequest
{


    private String f_locale = null;

    public MyContentsRequest()
    {
    }

    public MyContentsRequest(String a_locale)
    {
        f_locale = a_locale;
    }

    public MyContentsRequest(MyContentsRequest that)
    {
        this.f_locale = that.f_locale;
    }

    public String getLocale()
    {
        return f_locale;
    }
    public void setLocale(String a_locale)
    {
         f_locale = a_locale;
    }
    public String toString()
    {
        StringBuilder sb = new StringBuilder("MyContentsRequest=>");
        sb.append(" locale:").append(f_locale);
        return sb.toString();
    }
}
