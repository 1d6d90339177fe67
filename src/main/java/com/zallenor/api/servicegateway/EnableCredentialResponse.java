/*
 * Holds the int status returned for an enable-credential call. It has no-arg, value and copy
 * constructors, a getter, a setter and a toString.
 */
package com.zallenor.api.servicegateway;

public class EnableCredentialResponse{
    
    /**
     * Starts at 0, and the no-arg constructor keeps that value. EnableCredentialResponseStaxUtil
     * also yields 0 when it reads no status text.
     */
    private int f_status = 0;

    

    //defaut constructor
    public EnableCredentialResponse() {
    }

    
    
    public EnableCredentialResponse(int a_status) {
        this.f_status = a_status;
    }


    //copy  constructor
    public EnableCredentialResponse(EnableCredentialResponse that) {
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
        StringBuilder sb = new StringBuilder("EnableCredentialResponse=>");
        // For example, status 2 prints as "EnableCredentialResponse=> status:2".
        sb.append(" status:").append(this.f_status);
        
        return sb.toString();
    }
}
