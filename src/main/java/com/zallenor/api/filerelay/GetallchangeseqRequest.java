/*
 * Carries the token, scrip and userid for a getallchangeseq call, and can fill all three from a
 * Token through loadToken.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetallchangeseqRequest
{
    private String f_token = null;
    /**
     * "system.new" is the default only for the no-argument constructor; the other constructors
     * take scrip as given, null included.
     */
    private String f_scrip = "system.new";
    private String f_userid = null;

    public GetallchangeseqRequest()
    {
    }

    public GetallchangeseqRequest(String a_token, String a_scrip, String a_userid)
    {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
    }

    public GetallchangeseqRequest(GetallchangeseqRequest that)
    {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
    }

    public String getToken()
    {
        return f_token;
    }

    public String getScrip()
    {
        return f_scrip;
    }

    public String getUserid()
    {
        return f_userid;
    }

    public void setToken(String a_token)
    {
        f_token = a_token;
    }

    public void setScrip(String a_scrip)
    {
        f_scrip = a_scrip;
    }

    public void setUserid(String a_userid)
    {
        f_userid = a_userid;
    }

    /**
     * Overwrites all three fields from the token, so the "system.new" default is replaced by
     * whatever getScrip returns, even null.
     */
    public void loadToken( Token sgtoken )
    {
        setToken( sgtoken.getToken() );
        setScrip( sgtoken.getScrip() );
        setUserid( sgtoken.getUser() );
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append( "GetallchangeseqRequest=>" );
        sb.append( " token:").append( f_token );
        sb.append( " scrip:").append( f_scrip );
        sb.append( " userid:").append( f_userid );

        return sb.toString();
    }
}
