/*
 * Holds the int status for a delete-sharing-ACL reply; it is 0 by default, and the copy
 * constructor and setter replace it.
 */
package com.zallenor.api.servicegateway;

public class DeleteSharingACLResponse {
    
    private int f_status = 0;
    
    public DeleteSharingACLResponse() {}
    
    public DeleteSharingACLResponse(int a_status) {

        f_status = a_status;
    }
    
    /**
     * Copies only the status; passing null throws NullPointerException.
     */
    public DeleteSharingACLResponse(DeleteSharingACLResponse that) {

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
        // For example, a status of 1 prints as DeleteSharingACLResponse=> status:1.
        StringBuilder sb = new StringBuilder("DeleteSharingACLResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
    
}
