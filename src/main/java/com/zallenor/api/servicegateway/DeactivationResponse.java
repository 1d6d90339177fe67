/*
 * Holds the int status for a deactivation reply, which is 0 when built with no arguments.
 */
package com.zallenor.api.servicegateway;

public class DeactivationResponse {
    
    private int f_status = 0;
    
    public DeactivationResponse() {}
    
    public DeactivationResponse(int a_status) {

        f_status = a_status;
    }
    
    /**
     * Copies only the status; passing null throws NullPointerException.
     */
    public DeactivationResponse(DeactivationResponse that) {

        f_status = that.f_status;
    }
    

    public int getStatus() {
        return f_status;
    }
    
    public void setStatus(int a_status) {
        f_status = a_status;
    }
    
    @Override
    public String toString() {
        // For example, a status of 3 prints as DeactivationResponse=> status:3.
        StringBuilder sb = new StringBuilder("DeactivationResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
    
}
