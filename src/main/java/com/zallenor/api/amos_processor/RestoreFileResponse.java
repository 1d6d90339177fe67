/*
 * Mutable holder for a restore-file response, which carries only an integer status that defaults
 * to 0.
 */
package com.zallenor.api.amos_processor;

public class RestoreFileResponse {
    
    private int f_status = 0;
    
    public RestoreFileResponse() {
    };
    
    public RestoreFileResponse( int a_status ) {
    f_status = a_status;
    }
    
    /**
     * The copy constructor copies that status value.
     */
    public RestoreFileResponse( RestoreFileResponse that ) {
        f_status = that.f_status;
    }
    
        /**
     * status
     */
    public int getStatus() {
        return f_status;
    }
    
    /**
     * status
     */
    public void setStatus(int a_status) {
        this.f_status = a_status;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder("RestoreFileResponse=>");
        sb.append(" status:").append(f_status) ;
        return sb.toString();
    }
}
