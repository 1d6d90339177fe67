/*
 * Plain holder for the single integer status of a user id rollback reply, defaulting to 0; the
 * copy constructor duplicates it and toString prints it as status:N.
 */
package com.zallenor.api.serviceportal;

public class RollbackUserIdResponse
{
    private int f_status = 0;

    public RollbackUserIdResponse()
    {
        ;
    }

    public RollbackUserIdResponse(int a_status)
    {
        this.f_status = a_status;

    }

    public RollbackUserIdResponse(RollbackUserIdResponse that)
    {
        this.f_status = that.f_status;
    }

    public int getStatus()
    {
        return this.f_status;
    }

    public void setStatus(int a_status)
    {
        this.f_status = a_status;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("RollbackUserIdResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
