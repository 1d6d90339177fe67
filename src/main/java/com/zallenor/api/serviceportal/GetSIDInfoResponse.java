/*
 * Holds a status code and a list of SIDData entries for a SID info response. data may be null. The
 * copy constructor shares the same list object rather than copying it, so edits through either
 * instance show in both. toString prints the list through the list's own toString, or prints null.
 */
package com.zallenor.api.serviceportal;

import java.util.LinkedList;

public class GetSIDInfoResponse {

    private int f_status = 0;
    private LinkedList<SIDData> f_data = null;

    public GetSIDInfoResponse() {}


    public GetSIDInfoResponse(int a_status, LinkedList<SIDData> a_data) {
        this.f_status = a_status;
        this.f_data = a_data;
    }

    public GetSIDInfoResponse(GetSIDInfoResponse that) {
        this.f_status = that.f_status;
        this.f_data = that.f_data;
    }

    public int getStatus() {
        return this.f_status;
    }

    public LinkedList<SIDData> getData() {
        return this.f_data;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setData(LinkedList<SIDData> a_data) {
        this.f_data = a_data;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("GetSIDInfoResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" data:").append(this.f_data);
        return sb.toString();
    }

}
