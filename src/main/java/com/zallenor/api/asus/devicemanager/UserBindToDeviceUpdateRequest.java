/*
 * Holds the update request's list of device ids, with constructors, a getter, a setter and a
 * toString. The copy constructor shares the same list object with the source, so changes made to
 * the list through either instance are seen by both.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class UserBindToDeviceUpdateRequest {

    private ArrayList<String> f_deviceid = null;

    public UserBindToDeviceUpdateRequest() {
    }

    public UserBindToDeviceUpdateRequest(ArrayList<String> a_deviceid) {
        this.f_deviceid = a_deviceid;
    }

    public UserBindToDeviceUpdateRequest(UserBindToDeviceUpdateRequest that) {
        this.f_deviceid = that.f_deviceid;
    }

    public ArrayList<String> getDeviceid() {
        return this.f_deviceid;
    }

    public void setDeviceid(ArrayList<String> a_deviceid) {
        this.f_deviceid = a_deviceid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserBindToDeviceUpdateRequest=>");
        sb.append(" deviceid:").append(this.f_deviceid);
        return sb.toString();
    }
}
