/*
 * Plain mutable result of a login update: an int status and a long time, both defaulting to 0, and
 * filled by UpdateLoginResponseStaxUtil after parsing.
 */
package com.zallenor.api.serviceportal;

public class UpdateLoginResponse{
    private int f_status = 0;
    private long f_time = 0L;

    public UpdateLoginResponse(){}
    
    
    public UpdateLoginResponse(final int a_status,final long a_time){
        this.f_status = a_status;
        this.f_time = a_time;
    }
    
    public UpdateLoginResponse(final UpdateLoginResponse that){
        this.f_status = that.f_status;
        this.f_time = that.f_time;
    }
    

    public int getStatus(){ return f_status; }
    public long getTime(){ return f_time; }

    public void setStatus(final int a_status){ this.f_status = a_status; }
    public void setTime(final long a_time){ this.f_time = a_time; }

    
    /**
     * Renders both fields. For example, status 1 and time 5 give "UpdateLoginResponse=> status:1
     * time:5".
     */
    public String toString(){
        final StringBuilder sb = new StringBuilder("UpdateLoginResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" time:").append(f_time);
        return sb.toString();
    }
}
