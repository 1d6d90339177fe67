/*
 * Holds the reply to a web-path lookup: an int status that defaults to 0, and url and time strings
 * that default to null. It provides no-argument, value and copy constructors, getters and setters,
 * and a toString.
 */
package com.zallenor.api.asus.devicemanager;

public class GetWebPathResponse {
    private int f_status=0;
    private String f_url=null;
    private String f_time=null;

    public GetWebPathResponse() {
    }

    public GetWebPathResponse(int a_status, String a_url, String a_time) {
        f_status = a_status;
        f_url = a_url;
        f_time = a_time;
    }

    /**
     * Copies status and the two string references from that. A null argument throws
     * NullPointerException.
     */
    public GetWebPathResponse(GetWebPathResponse that){
        this.f_status = that.f_status;
        this.f_url = that.f_url;
        this.f_time = that.f_time;
    }

    public int getStatus() {
        return f_status;
    }

    public String getUrl() {
        return f_url;
    }

    public String getTime() {
        return f_time;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setUrl(String a_url) {
        f_url = a_url;
    }

    public void setTime(String a_time) {
        f_time = a_time;
    }



    /**
     * Prints the fields in declaration order. For example, status 1 with url "/x" and no time
     * gives GetWebPathResponse=> status:1 url:/x time:null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetWebPathResponse=>");
        sb.append(" status:");sb.append(f_status);
        sb.append(" url:");sb.append(f_url);
        sb.append(" time:");sb.append(f_time);
        return sb.toString();
    }
}
