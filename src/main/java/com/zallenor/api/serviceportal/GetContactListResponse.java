/*
 * Holds a contact-list result: an int status, an ArrayList of Contact entries and a long time. The
 * numbers default to 0 and the list to null. Values are set through the constructor or the
 * setters, and toString prints all three fields.
 */
package com.zallenor.api.serviceportal;

import java.util.ArrayList;

public class GetContactListResponse {

    private int f_status = 0;
    private ArrayList<Contact> f_contact = null;
    private long f_time = 0;

    public GetContactListResponse() {}

    public GetContactListResponse(final int a_status,
            final ArrayList<Contact> a_contact, final long a_time){
        f_status = a_status;
        f_contact = a_contact;
        f_time = a_time;
    };

    /**
     * Copies the list reference, not the list: the copy and the original share one ArrayList, so a
     * change made through either shows in both.
     */
    public GetContactListResponse(GetContactListResponse that) {
        f_status = that.f_status;
        f_contact = that.f_contact;
        f_time = that.f_time;
    };

    public int getStatus(){
        return f_status;
    };

    /**
     * Returns the stored list itself, not a copy; it is null unless a list was set.
     */
    public ArrayList<Contact> getContact(){
        return f_contact;
    };

    public long getTime(){
        return f_time;
    };

    public void setStatus(int a_status){
        f_status = a_status;
    };

    public void setContact(ArrayList<Contact> a_contact){
        f_contact = a_contact;
    };

    public void setTime(long a_time){
        f_time = a_time;
    };

    /**
     * The list is appended through ArrayList's own toString, which prints the elements in
     * brackets, such as "[a, b]"; a null list prints as null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetContactListResponse");
        sb.append("=>");
        sb.append(" status:").append(f_status);
        sb.append(" contact:").append(f_contact);
        sb.append(" time:").append(f_time);
        return sb.toString();
    };
}
