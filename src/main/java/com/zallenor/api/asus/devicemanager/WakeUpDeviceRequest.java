/*
 * Holds a wake-up request's four string fields: cusid, deviceid, deviceticket and todeviceid. All
 * four start as null with the no-argument constructor. The four-argument constructor sets them in
 * that order, and the copy constructor copies each reference from another instance. Setters
 * replace single fields, and toString lists all four as label:value pairs, printing null for any
 * field that is unset.
 */
package com.zallenor.api.asus.devicemanager;

public class WakeUpDeviceRequest {

    private String f_cusid = null;
    private String f_deviceid = null;
    private String f_deviceticket = null;
    private String f_todeviceid = null;

    public WakeUpDeviceRequest() {
    }

    /**
     * The arguments are positional and all Strings, so swapping deviceid and todeviceid still
     * compiles. Keep the order cusid, deviceid, deviceticket, todeviceid.
     */
    public WakeUpDeviceRequest(String a_cusid, String a_deviceid, String a_deviceticket, String a_todeviceid) {
        this.f_cusid = a_cusid;
        this.f_deviceid = a_deviceid;
        this.f_deviceticket = a_deviceticket;
        this.f_todeviceid = a_todeviceid;
    }

    public WakeUpDeviceRequest(WakeUpDeviceRequest that) {
        this.f_cusid = that.f_cusid;
        this.f_deviceid = that.f_deviceid;
        this.f_deviceticket = that.f_deviceticket;
        this.f_todeviceid = that.f_todeviceid;
    }

    public String getCusid() {
        return this.f_cusid;
    }

    public String getDeviceid() {
        return this.f_deviceid;
    }

    public String getDeviceticket() {
        return this.f_deviceticket;
    }

    public String getTodeviceid() {
        return this.f_todeviceid;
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

    public void setTodeviceid(String a_todeviceid) {
        this.f_todeviceid = a_todeviceid;
    }

    @Override
    public String toString() {
        // For example, with only cusid set to c1 this yields WakeUpDeviceRequest=> cusid:c1
        // deviceid:null deviceticket:null todeviceid:null.
        StringBuilder sb = new StringBuilder("WakeUpDeviceRequest=>");
        sb.append(" cusid:").append(this.f_cusid);
        sb.append(" deviceid:").append(this.f_deviceid);
        sb.append(" deviceticket:").append(this.f_deviceticket);
        sb.append(" todeviceid:").append(this.f_todeviceid);
        return sb.toString();
    }
}
