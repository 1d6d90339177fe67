/*
 * Holds a queryfriend reply made of an integer status, a list of Friend entries and a time string.
 * Status defaults to 0, while the list and time default to null, so a caller must check the list
 * for null before iterating it.
 */
package com.zallenor.api.asus.devicemanager;

import java.util.ArrayList;

public class QueryFriendResponse {

    private int f_status = 0;
    private ArrayList<Friend> f_friend = null;
    private String f_time = null;

    public QueryFriendResponse() {
    }

    public QueryFriendResponse(int a_status, ArrayList<Friend> a_friend, String a_time) {
        f_status = a_status;
        f_friend = a_friend;
        f_time = a_time;
    }

    /**
     * The copy shares the same ArrayList with the source, so friends added or removed through
     * either object are seen by both.
     */
    public QueryFriendResponse(QueryFriendResponse that) {
        f_status = that.f_status;
        f_friend = that.f_friend;
        f_time = that.f_time;
    }

    public int getStatus() {
        return f_status;
    }

    public ArrayList<Friend> getFriend() {
        return f_friend;
    }

    public String getTime() {
        return f_time;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setFriend(ArrayList<Friend> a_friend) {
        f_friend = a_friend;
    }

    public void setTime(String a_time) {
        f_time = a_time;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("QueryFriendResponse=>");
        sb.append(" status:").append(f_status);
        // The list is printed through ArrayList.toString, which shows each element's own toString
        // inside brackets, or null when no list is set.
        sb.append(" friend:").append(f_friend);
        sb.append(" time:").append(f_time);
        return sb.toString();
    }
}
