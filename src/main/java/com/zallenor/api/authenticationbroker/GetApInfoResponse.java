/*
 * Mutable holder for an int status, 0 by default, and the apname and appass strings, null by
 * default, with a copy constructor and toString.
 */
package com.zallenor.api.authenticationbroker;

public class GetApInfoResponse
{
    private int f_status = 0;
    private String f_apname = null;
    private String f_appass = null;

    public GetApInfoResponse()
    {
    }

    public GetApInfoResponse( int a_status, String a_apname, String a_appass )
    {
        f_status = a_status;
        f_apname = a_apname;
        f_appass = a_appass;
    }

    /**
     * Copies all three fields and shares the String references, which cannot change. A null
     * argument throws NullPointerException.
     */
    public GetApInfoResponse( GetApInfoResponse that )
    {
        f_status = that.f_status;
        f_apname = that.f_apname;
        f_appass = that.f_appass;
    }

    public int getStatus()
    {
        return f_status;
    }
    public String getApname()
    {
        return f_apname;
    }
    public String getAppass()
    {
        return f_appass;
    }
    public void setStatus( int a_status )
    {
        f_status = a_status;
    }
    public void setApname( String a_apname )
    {
        f_apname = a_apname;
    }
    public void setAppass( String a_appass )
    {
        f_appass = a_appass;
    }
    // toString
    public String toString()
    {
        // Prints every field as stored, appass included; null strings appear as "null".
        StringBuilder sb = new StringBuilder("GetApInfoResponse=>");
        sb.append(" status:").append( f_status );
        sb.append(" apname:").append( f_apname );
        sb.append(" appass:").append( f_appass );
        return sb.toString();
    }
}
