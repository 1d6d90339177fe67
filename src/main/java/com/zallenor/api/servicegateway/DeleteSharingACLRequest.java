/*
 * Holds the data for a delete-sharing-ACL call: a long account and an optional sharingid string,
 * where null means absent and the writers then leave its element out.
 */
package com.zallenor.api.servicegateway;

public class DeleteSharingACLRequest {
    
    private long f_account = 0;
    private String f_sharingid = null;
    
    public DeleteSharingACLRequest() {}
    
    public DeleteSharingACLRequest(long a_account, String a_sharingid) {

        f_account = a_account;
        f_sharingid = a_sharingid;
    }
    
    /**
     * Copies both fields; the string is shared, which is safe because it is immutable.
     */
    public DeleteSharingACLRequest(DeleteSharingACLRequest that) {

        f_account = that.f_account;
        f_sharingid = that.f_sharingid;
    }
    

    public long getAccount() {
        return f_account;
    }
    
    public String getSharingid() {
        return f_sharingid;
    }
    
    public void setAccount(long a_account) {
        f_account = a_account;
    }
    
    public void setSharingid(String a_sharingid) {
        f_sharingid = a_sharingid;
    }
    
    @Override
    public String toString() {
        // For example, DeleteSharingACLRequest=> account:9 sharingid:null when no sharingid is
        // set.
        StringBuilder sb = new StringBuilder("DeleteSharingACLRequest=>");
        sb.append(" account:").append(f_account);
        sb.append(" sharingid:").append(f_sharingid);
        return sb.toString();
    }
    
}
