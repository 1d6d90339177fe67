/*
 * Holds the int status returned for an extend-token call. It has no-arg, value and copy
 * constructors, a getter, a setter and a toString.
 */
package com.zallenor.api.servicegateway;

public class ExtendTokenResponse{
    
    /**
     * Defaults to 0, which the no-arg constructor keeps. ExtendTokenResponseStaxUtil also produces
     * 0 when it reads no status text.
     */
    private int f_status = 0;

    

    //defaut constructor
    public ExtendTokenResponse() {
    }

    
    
    public ExtendTokenResponse(int a_status) {
        this.f_status = a_status;
    }


    //copy  constructor
    public ExtendTokenResponse(ExtendTokenResponse that) {
        // Copies the status from that, which must be non-null.
        this.f_status = that.f_status;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return f_status;
    }

    /**
     * @param a_status the status to set
     */
    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

   

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ExtendTokenResponse=>");
        sb.append(" status:").append(this.f_status);
        
        return sb.toString();
    }
}
