/*
 * Mutable holder for the reply to a self-activation: an integer status, a user id, userpwd,
 * password, a service gateway and a long time. Numbers default to 0 and strings to null.
 */
package com.zallenor.api.serviceportal;

public class SelfActivationResponse
{
    private int f_status = 0;
    private String f_userid = null;
    private String f_userpwd = null;
    private String f_password = null;
    private String f_servicegateway = null;
    private long f_time = 0;

    public SelfActivationResponse()
    {
        ;
    }

    public SelfActivationResponse(int a_status,String a_userid,String a_userpwd,String a_password,String a_servicegateway,long a_time)
    {
        this.f_status = a_status;
        this.f_userid = a_userid;
        this.f_userpwd = a_userpwd;
        this.f_password = a_password;
        this.f_servicegateway = a_servicegateway;
        this.f_time = a_time;

    }

    /**
     * Copies field for field; since every field is an int, a long or a String, the two objects
     * share no mutable state.
     */
    public SelfActivationResponse(SelfActivationResponse that)
    {
        this.f_status = that.f_status;
        this.f_userid = that.f_userid;
        this.f_userpwd = that.f_userpwd;
        this.f_password = that.f_password;
        this.f_servicegateway = that.f_servicegateway;
        this.f_time = that.f_time;
    }

    public int getStatus()
    {
        return this.f_status;
    }

    public String getUserid()
    {
        return this.f_userid;
    }

    public String getUserpwd()
    {
        return this.f_userpwd;
    }

    public String getPassword()
    {
        return this.f_password;
    }

    public String getServicegateway()
    {
        return this.f_servicegateway;
    }

    public long getTime()
    {
        return this.f_time;
    }

    public void setStatus(int a_status)
    {
        this.f_status = a_status;
    }

    public void setUserid(String a_userid)
    {
        this.f_userid = a_userid;
    }

    public void setUserpwd(String a_userpwd)
    {
        this.f_userpwd = a_userpwd;
    }

    public void setPassword(String a_password)
    {
        this.f_password = a_password;
    }

    public void setServicegateway(String a_servicegateway)
    {
        this.f_servicegateway = a_servicegateway;
    }

    public void setTime(long a_time)
    {
        this.f_time = a_time;
    }

    /**
     * Prints status, userid, userpwd, servicegateway and time; the password field is not included.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("SelfActivationResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" userid:").append(f_userid);
        sb.append(" userpwd:").append(f_userpwd);
        sb.append(" servicegateway:").append(f_servicegateway);
        sb.append(" time:").append(f_time);
        return sb.toString();
    }
}
