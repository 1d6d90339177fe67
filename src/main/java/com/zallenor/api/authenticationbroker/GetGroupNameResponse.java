/*
 * Mutable holder for an int status (default 0), a groupname string (default null) and an
 * isautoactivation flag (default false), with a copy constructor and a toString.
 */
package com.zallenor.api.authenticationbroker;

public class GetGroupNameResponse
{
    private int f_status = 0;
    private String f_groupname = null;
    private boolean f_isautoactivation = false;

    public GetGroupNameResponse()
    {
    }

    public GetGroupNameResponse( int a_status, String a_groupname, boolean a_isautoactivation )
    {
        f_status = a_status;
        f_groupname = a_groupname;
        f_isautoactivation = a_isautoactivation;
    }

    /**
     * Copies all three fields and shares the groupname reference; a null argument throws
     * NullPointerException.
     */
    public GetGroupNameResponse( GetGroupNameResponse that )
    {
        f_status = that.f_status;
        f_groupname = that.f_groupname;
        f_isautoactivation = that.f_isautoactivation;
    }

    public int getStatus()
    {
        return f_status;
    }
    public String getGroupname()
    {
        return f_groupname;
    }
    public boolean getIsautoactivation()
    {
        return f_isautoactivation;
    }
    public void setStatus( int a_status )
    {
        f_status = a_status;
    }
    public void setGroupname( String a_groupname )
    {
        f_groupname = a_groupname;
    }
    public void setIsautoactivation( boolean a_isautoactivation )
    {
        f_isautoactivation = a_isautoactivation;
    }
    // toString
    public String toString()
    {
        // A default instance prints "GetGroupNameResponse=> status:0 groupname:null
        // isautoactivation:false".
        StringBuilder sb = new StringBuilder("GetGroupNameResponse=>");
        sb.append(" status:").append( f_status );
        sb.append(" groupname:").append( f_groupname );
        sb.append(" isautoactivation:").append( f_isautoactivation );
        return sb.toString();
    }
}
