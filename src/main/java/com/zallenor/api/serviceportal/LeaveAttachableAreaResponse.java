/*
 * Holds the integer status returned for a leave-attachable-area call; it starts at 0, can be set
 * through the constructor or setter, and the copy constructor copies the value.
 */
package com.zallenor.api.serviceportal;

public class LeaveAttachableAreaResponse {
    
    private int f_status = 0;
    
    public LeaveAttachableAreaResponse() {
    }
    
    public LeaveAttachableAreaResponse(
        int a_status
    ) {
        f_status = a_status;
    }
    
    public LeaveAttachableAreaResponse(LeaveAttachableAreaResponse that) {
        f_status = that.f_status;
    }

    public int 
    getStatus() {return f_status;}

    public void
    setStatus(int a_status) {f_status = a_status;}

    @Override
    public String 
    toString() {
        StringBuilder sb = new StringBuilder("LeaveAttachableAreaResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }

}
