/*
 * Mutable holder for an int status, a list of cusid strings and a time string, which
 * FriendACLListResponseStaxUtil reads from and writes to friendacl_list XML.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class FriendACLListResponse {
    
    private int f_status = 0;
    /**
     * This is null until it is set. When set, the list is stored as given and not copied, so later
     * changes to the caller's list show here.
     */
    private ArrayList<String> f_cusid = null;
    private String f_time = null;
    
    public FriendACLListResponse() {
    }
    
    public FriendACLListResponse(int a_status, ArrayList<String> a_cusid, String a_time) {
        this.f_status = a_status;
        this.f_cusid = a_cusid;
        this.f_time = a_time;
    }
    
    /**
     * The cusid list is shared with that, so adding to one response's list also changes the
     * other's.
     */
    public FriendACLListResponse(FriendACLListResponse that) {
        this.f_status = that.f_status;
        this.f_cusid = that.f_cusid;
        this.f_time = that.f_time;
    }
    
    public int getStatus() {
        return f_status;
    }
    
    public ArrayList<String> getCusid() {
        return f_cusid;
    }
    
    public String getTime() {
        return f_time;
    }
    
    public void setStatus(int a_status) {
        this.f_status = a_status;
    }
    
    public void setCusid(ArrayList<String> a_cusid) {
        this.f_cusid = a_cusid;
    }
    
    public void setTime(String a_time) {
        this.f_time = a_time;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FriendACLListResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" cusid:").append(f_cusid);
        sb.append(" time:").append(f_time);
        return sb.toString();
    }
}
