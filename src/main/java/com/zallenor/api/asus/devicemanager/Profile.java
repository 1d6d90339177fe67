/*
 * Holds seven optional string attributes of one device: its id, status, name, service, nat,
 * description and IP. Every field starts as null and changes only through the all-fields
 * constructor, the copy constructor or the setters. ProfileStaxUtil reads and writes it as a
 * profile XML element.
 */
package com.zallenor.api.asus.devicemanager;

public class Profile {

    private String f_deviceid = null;
    private String f_devicestatus = null;
    private String f_devicename = null;
    private String f_deviceservice = null;
    private String f_devicenat = null;
    private String f_devicedesc = null;
    private String f_deviceip = null;

    public Profile() {
    }

    /**
     * Arguments follow the field order, which is also the order in which ProfileStaxUtil passes
     * its parsed values.
     */
    public Profile(String a_deviceid, String a_devicestatus, String a_devicename, String a_deviceservice, String a_devicenat, String a_devicedesc, String a_deviceip) {
        f_deviceid = a_deviceid;
        f_devicestatus = a_devicestatus;
        f_devicename = a_devicename;
        f_deviceservice = a_deviceservice;
        f_devicenat = a_devicenat;
        f_devicedesc = a_devicedesc;
        f_deviceip = a_deviceip;
    }

    /**
     * Copies each reference; String is immutable, so later setter calls on either object leave the
     * other unchanged.
     */
    public Profile(Profile that) {
        f_deviceid = that.f_deviceid;
        f_devicestatus = that.f_devicestatus;
        f_devicename = that.f_devicename;
        f_deviceservice = that.f_deviceservice;
        f_devicenat = that.f_devicenat;
        f_devicedesc = that.f_devicedesc;
        f_deviceip = that.f_deviceip;
    }

    public String getDeviceid() {
        return f_deviceid;
    }

    public String getDevicestatus() {
        return f_devicestatus;
    }

    public String getDevicename() {
        return f_devicename;
    }

    public String getDeviceservice() {
        return f_deviceservice;
    }

    public String getDevicenat() {
        return f_devicenat;
    }

    public String getDevicedesc() {
        return f_devicedesc;
    }

    public String getDeviceip() {
        return f_deviceip;
    }

    public void setDeviceid(String a_deviceid) {
        f_deviceid = a_deviceid;
    }

    public void setDevicestatus(String a_devicestatus) {
        f_devicestatus = a_devicestatus;
    }

    public void setDevicename(String a_devicename) {
        f_devicename = a_devicename;
    }

    public void setDeviceservice(String a_deviceservice) {
        f_deviceservice = a_deviceservice;
    }

    public void setDevicenat(String a_devicenat) {
        f_devicenat = a_devicenat;
    }

    public void setDevicedesc(String a_devicedesc) {
        f_devicedesc = a_devicedesc;
    }

    public void setDeviceip(String a_deviceip) {
        f_deviceip = a_deviceip;
    }

    @Override
    public String toString() {
        // Unset fields appear as the text null, since StringBuilder appends a null String that
        // way; a default Profile prints null for every value.
        StringBuilder sb = new StringBuilder("Profile=>");
        sb.append(" deviceid:").append(f_deviceid);
        sb.append(" devicestatus:").append(f_devicestatus);
        sb.append(" devicename:").append(f_devicename);
        sb.append(" deviceservice:").append(f_deviceservice);
        sb.append(" devicenat:").append(f_devicenat);
        sb.append(" devicedesc:").append(f_devicedesc);
        sb.append(" deviceip:").append(f_deviceip);
        return sb.toString();
    }
}
