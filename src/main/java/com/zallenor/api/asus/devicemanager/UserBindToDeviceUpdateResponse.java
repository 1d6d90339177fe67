/*
 * Holds the update response's integer status and time string, with constructors, getters, setters
 * and a toString. With the no-argument constructor, status is 0 and time is null. The copy
 * constructor copies both values from another instance.
 */
package com.zallenor.api.asus.devicemanager;

public class UserBindToDeviceUpdateResponse {

    private int f_status = 0;
    private String f_time = null;

    public UserBindToDeviceUpdateResponse() {
    }

    public UserBindToDeviceUpdateResponse(int a_status, String a_time) {
        this.f_status = a_status;
        this.f_time = a_time;
    }

    public UserBindToDeviceUpdateResponse(UserBindToDeviceUpdateResponse that) {
        this.f_status = that.f_status;
        this.f_time = that.f_time;
    }

    public int getStatus() {
        return this.f_status;
    }

    public String getTime() {
        return this.f_time;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setTime(String a_time) {
        this.f_time = a_time;
    }

    @Override
    public String toString() {
        // An unset time prints as time:null, for example UserBindToDeviceUpdateResponse=> status:0
        // time:null.
        StringBuilder sb = new StringBuilder("UserBindToDeviceUpdateResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" time:").append(this.f_time);
        return sb.toString();
    }
}
