/*
 * Holds a list of user id strings. The copy constructor and the getter hand over the same list
 * object rather than a copy, so a change made through one holder shows in the other.
 */
package com.zallenor.api.serviceportal;

import java.util.ArrayList;

/**
 *    UserIdList ZalleNor Document
 */
public class UserIdList {
    private ArrayList<String> f_id = null;
        
    public UserIdList() {
    }

    public UserIdList(ArrayList<String> a_id) {
        f_id = a_id;
    }

    public UserIdList(UserIdList that) {
        f_id = that.f_id;
    }

    public ArrayList<String> getId() {
        return f_id;
    }

    public void setId(ArrayList<String> a_id) {
        f_id = a_id;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UserIdList=>");
        sb.append(" id:").append(f_id);
        return sb.toString();
    }

}
