/*
 * Mutable holder for a quota reply: an int status that defaults to 0 and a list of SharedData that
 * defaults to null, with getters, setters and a toString for logging.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class GetSharedDownloadQuotaResponse {
    
     private int f_status = 0;
     private ArrayList<SharedData> f_data = null;

    public GetSharedDownloadQuotaResponse() {
    }

    public GetSharedDownloadQuotaResponse(int a_status, ArrayList<SharedData> a_data) {
        f_status = a_status;
        f_data = a_data;
    }

    /**
     * The copy holds the same ArrayList object as that, so a change to the list through either
     * response shows in both.
     */
    public GetSharedDownloadQuotaResponse(GetSharedDownloadQuotaResponse that) {
        f_status = that.f_status;
        f_data = that.f_data;
    }

    public int getStatus() {
        return f_status;
    }

    public ArrayList<SharedData> getData() {
        return f_data;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setData(ArrayList<SharedData> a_data) {
        f_data = a_data;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetSharedDownloadQuotaResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" data:").append(f_data);
        return sb.toString();
    }

}
