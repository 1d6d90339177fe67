/*
 * Holds the list response: an int status, a list of user id strings and a time string, with
 * getters, setters and a toString for logging. With the no-argument constructor, status is 0 and
 * the list and time are null.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class UserBindToDeviceListResponse {

    private int f_status = 0;
    private ArrayList<String> f_userId = null;
    private String f_time = null;

    public UserBindToDeviceListResponse() {
    }

    public UserBindToDeviceListResponse(int a_status, ArrayList<String> a_userId, String a_time) {
        this.f_status = a_status;
        this.f_userId = a_userId;
        this.f_time = a_time;
    }

    /**
     * Copies field by field. The userId list is the same object in both instances, so adding to
     * one instance's list shows in the other.
     */
    public UserBindToDeviceListResponse(UserBindToDeviceListResponse that) {
        this.f_status = that.f_status;
        this.f_userId = that.f_userId;
        this.f_time = that.f_time;
    }

    public int getStatus() {
        return this.f_status;
    }

    public ArrayList<String> getUserId() {
        return this.f_userId;
    }

    public String getTime() {
        return this.f_time;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setUserId(ArrayList<String> a_userId) {
        this.f_userId = a_userId;
    }

    public void setTime(String a_time) {
        this.f_time = a_time;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserBindToDeviceListResponse=>");
        sb.append(" status:").append(this.f_status);
        // Appends the list through its own toString, giving for example userId:[a, b], or
        // userId:null when the list is unset.
        sb.append(" userId:").append(this.f_userId);
        sb.append(" time:").append(this.f_time);
        return sb.toString();
    }
}
