/*
 * Mutable holder for an update request: the caller's cusid, the deviceid and deviceticket, and the
 * list of cusid strings in allowedCusid. Every field starts null.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class FriendACLUpdateRequest {
    
    private String f_cusid = null;
    private String f_deviceid = null;
    private String f_deviceticket = null;
    /**
     * The list is stored as given and not copied, so the request and whoever passed the list see
     * the same changes.
     */
    private ArrayList<String> f_allowedCusid = null;
    
    public FriendACLUpdateRequest() {
    }
    
    public FriendACLUpdateRequest(String a_cusid, String a_deviceid, String a_deviceticket, ArrayList<String> a_allowedCusid) {
        this.f_cusid = a_cusid;
        this.f_deviceid = a_deviceid;
        this.f_deviceticket = a_deviceticket;
        this.f_allowedCusid = a_allowedCusid;
    }
    
    /**
     * The three Strings are immutable, but allowedCusid is shared with that, so changing one
     * request's list changes the other's.
     */
    public FriendACLUpdateRequest(FriendACLUpdateRequest that) {
        this.f_cusid = that.f_cusid;
        this.f_deviceid = that.f_deviceid;
        this.f_deviceticket = that.f_deviceticket;
        this.f_allowedCusid = that.f_allowedCusid;
    }
    
    public String getCusid() {
        return f_cusid;
    }
    
    public String getDeviceid() {
        return f_deviceid;
    }
    
    public String getDeviceticket() {
        return f_deviceticket;
    }
    
    public ArrayList<String> getAllowedCusid() {
        return f_allowedCusid;
    }
    
    public void setCusid(String a_cusid) {
        this.f_cusid = a_cusid;
    }
    
    public void setDeviceid(String a_deviceid) {
        this.f_deviceid = a_deviceid;
    }
    
    public void setDeviceticket(String a_deviceticket) {
        this.f_deviceticket = a_deviceticket;
    }
    
    public void setAllowedCusid(ArrayList<String> a_allowedCusid) {
        this.f_allowedCusid = a_allowedCusid;
    }
    
    /**
     * The list prints through ArrayList.toString, for example "allowedCusid:[a, b]", or as
     * "allowedCusid:null" when unset.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FriendACLUpdateRequest=>");
        sb.append(" cusid:").append(f_cusid);
        sb.append(" deviceid:").append(f_deviceid);
        sb.append(" deviceticket:").append(f_deviceticket);
        sb.append(" allowedCusid:").append(f_allowedCusid);
        return sb.toString();
    }
}
