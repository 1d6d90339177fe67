/*
 * Plain holder for the integer status of the authorize-attachable-user call, defaulting to 0 when
 * built without a value; the copy constructor copies that one field.
 */
package com.zallenor.api.serviceportal;

public class AuthorizeAttachableUserResponse {
    private int f_status = 0;
    
    public AuthorizeAttachableUserResponse() {
        // do nothing.
    }
    
    public AuthorizeAttachableUserResponse(int a_status) {
        f_status = a_status;
    }
    
    public AuthorizeAttachableUserResponse(AuthorizeAttachableUserResponse that) {
        this.f_status = that.f_status;
    }
    
    public int getStatus() {
        return f_status;
    }
    
    public void setStatus(int a_status) {
        f_status = a_status;
    }
    
    /**
     * Produces text such as "AuthorizeAttachableUserResponse=> status:3".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("AuthorizeAttachableUserResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
