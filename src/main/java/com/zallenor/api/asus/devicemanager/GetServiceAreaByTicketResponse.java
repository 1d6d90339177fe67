/*
 * Holds the three values of a service-area reply: an int status that defaults to 0, and
 * servicearea and time strings that default to null. It provides no-argument, value and copy
 * constructors, plain accessors and setters, and a toString.
 */
package com.zallenor.api.asus.devicemanager;

public class GetServiceAreaByTicketResponse {
    private int f_status=0;
    private String f_servicearea=null;
    private String f_time=null;

    public GetServiceAreaByTicketResponse() {
    }

    public GetServiceAreaByTicketResponse(int a_status, String a_servicearea, String a_time) {
        f_status = a_status;
        f_servicearea = a_servicearea;
        f_time = a_time;
    }

    /**
     * Copies all three fields from that, which must be non-null or a NullPointerException is
     * thrown. The strings are shared, not duplicated.
     */
    public GetServiceAreaByTicketResponse(GetServiceAreaByTicketResponse that){
        this.f_status = that.f_status;
        this.f_servicearea = that.f_servicearea;
        this.f_time = that.f_time;
    }

    public int getStatus() {
        return f_status;
    }

    public String getServicearea() {
        return f_servicearea;
    }

    public String getTime() {
        return f_time;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setServicearea(String a_servicearea) {
        f_servicearea = a_servicearea;
    }

    public void setTime(String a_time) {
        f_time = a_time;
    }



    /**
     * Renders the fields in declaration order. For example, a default instance gives
     * GetServiceAreaByTicketResponse=> status:0 servicearea:null time:null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetServiceAreaByTicketResponse=>");
        sb.append(" status:");sb.append(f_status);
        sb.append(" servicearea:");sb.append(f_servicearea);
        sb.append(" time:");sb.append(f_time);
        return sb.toString();
    }
}
