/*
 * Holds the values carried by a querypin response: an integer status plus six text fields, each
 * stored as received with no parsing or checks, in a mutable bean with getters, setters and three
 * constructors.
 */
package com.zallenor.api.asus.devicemanager;

/**
 * Data model class QueryPinResponse.
 */
public class QueryPinResponse {

    //<editor-fold defaultstate="collapsed" desc="Private Fields">
    private int f_status = 0;
    /**
     * Text fields default to null, which the writers in QueryPinResponseStaxUtil treat as absent
     * and leave out of the XML.
     */
    private String f_deviceid = null;
    private String f_devicestatus = null;
    private String f_devicename = null;
    private String f_deviceservice = null;
    /**
     * Kept as raw text; no date or time format is parsed or checked here.
     */
    private String f_deviceticketexpiretime = null;
    private String f_time = null;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructors">
    /**
     * Default Constructor, set all properties as default value.
     */
    public QueryPinResponse() {
    }

    /**
     * None-Default Constructor, set all properties.
     */
    public QueryPinResponse(
        int a_status,
        String a_deviceid,
        String a_devicestatus,
        String a_devicename,
        String a_deviceservice,
        String a_deviceticketexpiretime,
        String a_time
    ) {
        // The parameter order matches the call in QueryPinResponseStaxUtil.readFromXMLEvent, which
        // passes values by position, so reordering the parameters means changing that call too.
        f_status = a_status;
        f_deviceid = a_deviceid;
        f_devicestatus = a_devicestatus;
        f_devicename = a_devicename;
        f_deviceservice = a_deviceservice;
        f_deviceticketexpiretime = a_deviceticketexpiretime;
        f_time = a_time;
    }

    /**
     * Copy Constructor, also Deep Copy.
     */
    public QueryPinResponse(QueryPinResponse that) {
        // Copying references is enough for independence because String is immutable and status is
        // a primitive; a later setter call on either object does not affect the other.
        f_status = that.f_status;
        f_deviceid = that.f_deviceid;
        f_devicestatus = that.f_devicestatus;
        f_devicename = that.f_devicename;
        f_deviceservice = that.f_deviceservice;
        f_deviceticketexpiretime = that.f_deviceticketexpiretime;
        f_time = that.f_time;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getters">
    public int getStatus() {
        // Never absent: an unset status reads as 0, which is why the writers always emit a status
        // element.
        return f_status;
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
    
    public String getDeviceticketexpiretime() {
        return f_deviceticketexpiretime;
    }
    
    public String getTime() {
        return f_time;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Setters">
    public void setStatus(int a_status) {
        this.f_status = a_status;
    }
    
    public void setDeviceid(String a_deviceid) {
        this.f_deviceid = a_deviceid;
    }
    
    public void setDevicestatus(String a_devicestatus) {
        this.f_devicestatus = a_devicestatus;
    }
    
    public void setDevicename(String a_devicename) {
        this.f_devicename = a_devicename;
    }
    
    public void setDeviceservice(String a_deviceservice) {
        this.f_deviceservice = a_deviceservice;
    }
    
    public void setDeviceticketexpiretime(String a_deviceticketexpiretime) {
        this.f_deviceticketexpiretime = a_deviceticketexpiretime;
    }
    
    public void setTime(String a_time) {
        this.f_time = a_time;
    }
    //</editor-fold>

    @Override
    public String toString() {
        // Null fields print as the word null through StringBuilder.append, for example
        // "QueryPinResponse=> status:0 deviceid:null" and so on for the remaining fields.
        StringBuilder sb = new StringBuilder("QueryPinResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" deviceid:").append(f_deviceid);
        sb.append(" devicestatus:").append(f_devicestatus);
        sb.append(" devicename:").append(f_devicename);
        sb.append(" deviceservice:").append(f_deviceservice);
        sb.append(" deviceticketexpiretime:").append(f_deviceticketexpiretime);
        sb.append(" time:").append(f_time);
        return sb.toString();
    }

}
