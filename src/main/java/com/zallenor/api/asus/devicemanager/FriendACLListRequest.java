/*
 * Mutable holder for the cusid, deviceid and deviceticket strings that
 * FriendACLListRequestStaxUtil reads from and writes to friendacl_list XML. Any field may be null,
 * and null fields are left out when written.
 */
package com.zallenor.api.asus.devicemanager;

public class FriendACLListRequest {
    
    private String f_cusid = null;
    private String f_deviceid = null;
    private String f_deviceticket = null;
    
    public FriendACLListRequest() {
    }
    
    public FriendACLListRequest(String a_cusid, String a_deviceid, String a_deviceticket) {
        this.f_cusid = a_cusid;
        this.f_deviceid = a_deviceid;
        this.f_deviceticket = a_deviceticket;
    }
    
    /**
     * Copies the three String references; because Strings are immutable, the new request does not
     * change when that one is later changed through its setters.
     */
    public FriendACLListRequest(FriendACLListRequest that) {
        this.f_cusid = that.f_cusid;
        this.f_deviceid = that.f_deviceid;
        this.f_deviceticket = that.f_deviceticket;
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
    
    public void setCusid(String a_cusid) {
        this.f_cusid = a_cusid;
    }
    
    public void setDeviceid(String a_deviceid) {
        this.f_deviceid = a_deviceid;
    }
    
    public void setDeviceticket(String a_deviceticket) {
        this.f_deviceticket = a_deviceticket;
    }
    
    /**
     * Output looks like "FriendACLListRequest=> cusid:c1 deviceid:d1 deviceticket:null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FriendACLListRequest=>");
        sb.append(" cusid:").append(f_cusid);
        sb.append(" deviceid:").append(f_deviceid);
        sb.append(" deviceticket:").append(f_deviceticket);
        return sb.toString();
    }
}
