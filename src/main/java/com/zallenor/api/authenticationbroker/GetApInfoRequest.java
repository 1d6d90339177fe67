/*
 * Mutable holder for one int option, 0 by default, with a copy constructor and a toString such as
 * "GetApInfoRequest=> option:2".
 */
package com.zallenor.api.authenticationbroker;

public class GetApInfoRequest
{
    private int f_option = 0;

    public GetApInfoRequest()
    {
    }

    public GetApInfoRequest( int a_option )
    {
        f_option = a_option;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public GetApInfoRequest( GetApInfoRequest that )
    {
        f_option = that.f_option;
    }

    public int getOption()
    {
        return f_option;
    }

    public void setOption( int a_option )
    {
        f_option = a_option;
    }
    // toString
    public String toString()
    {
        StringBuilder sb = new StringBuilder("GetApInfoRequest=>");
        sb.append(" option:").append( f_option );
        return sb.toString();
    }
}
