package com.zallenor.api.asus.devicemanager;

/**
 * Data model class QueryPinRequest.
 */
public class QueryPinRequest {

    //<editor-fold defaultstate="collapsed" desc="Private Fields">
    private String f_cusid = null;
    /**
     * All fields default to null; the writers omit a null field instead of writing an empty
     * element.
     */
    private String f_deviceticket = null;
    private String f_pin = null;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Constructors">
    /**
     * Default Constructor, set all properties as default value.
     */
    public QueryPinRequest() {
    }

    /**
     * None-Default Constructor, set all properties.
     */
    public QueryPinRequest(
        String a_cusid,
        String a_deviceticket,
        String a_pin
    ) {
        f_cusid = a_cusid;
        f_deviceticket = a_deviceticket;
        f_pin = a_pin;
    }

    /**
     * Copy Constructor, also Deep Copy.
     */
    public QueryPinRequest(QueryPinRequest that) {
        f_cusid = that.f_cusid;
        f_deviceticket = that.f_deviceticket;
        f_pin = that.f_pin;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getters">
    public String getCusid() {
        return f_cusid;
    }
    
    public String getDeviceticket() {
        return f_deviceticket;
    }
    
    public String getPin() {
        return f_pin;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Setters">
    public void setCusid(String a_cusid) {
        this.f_cusid = a_cusid;
    }
    
    public void setDeviceticket(String a_deviceticket) {
        this.f_deviceticket = a_deviceticket;
    }
    
    public void setPin(String a_pin) {
        this.f_pin = a_pin;
    }
    //</editor-fold>

    @Override
    public String toString() {
        // The output includes the pin in plain text, so any log that prints this object also shows
        // it.
        StringBuilder sb = new StringBuilder("QueryPinRequest=>");
        sb.append(" cusid:").append(f_cusid);
        sb.append(" deviceticket:").append(f_deviceticket);
        sb.append(" pin:").append(f_pin);
        return sb.toString();
    }

}
