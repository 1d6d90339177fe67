/*
 * Holds the int status for a delete-account reply, which is 0 when built with no arguments.
 */
package com.zallenor.api.servicegateway;

public class DeleteAccountResponse {
    
    private int f_status = 0;
    
    public DeleteAccountResponse() {}
    
    public DeleteAccountResponse(int a_status) {

        f_status = a_status;
    }
    
    /**
     * Copies only the status; passing null throws NullPointerException.
     */
    public DeleteAccountResponse(DeleteAccountResponse that) {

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
        // For example, a status of 2 prints as DeleteAccountResponse=> status:2.
        StringBuilder sb = new StringBuilder("DeleteAccountResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
    
}
