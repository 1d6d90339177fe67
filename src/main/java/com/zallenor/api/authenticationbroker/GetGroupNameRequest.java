/*
 * Mutable holder for one userid string, null by default, with a copy constructor and a toString
 * that gives "GetGroupNameRequest=> userid:null" when unset.
 */
package com.zallenor.api.authenticationbroker;

public class GetGroupNameRequest
{
    private String f_userid = null;

    public GetGroupNameRequest()
    {
    }

    public GetGroupNameRequest( String a_userid )
    {
        f_userid = a_userid;
    }

    /**
     * Shares the userid reference; a null argument throws NullPointerException.
     */
    public GetGroupNameRequest( GetGroupNameRequest that )
    {
        f_userid = that.f_userid;
    }

    public String getUserid()
    {
        return f_userid;
    }
    public void setUserid( String a_userid )
    {
        f_userid = a_userid;
    }
    // toString
    public String toString()
    {
        StringBuilder sb = new StringBuilder("GetGroupNameRequest=>");
        sb.append(" userid:").append( f_userid );
        return sb.toString();
    }
}
