/*
 * Holds the reply to a list-user-info request. It carries a status code, a list of UserInfo
 * records and a list of account ids reported as invalid. Both lists are null until set. The copy
 * constructor shares the same list objects with the original instead of copying them.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class ListUserInfoResponse {
    private int f_status = 0;
    /**
     * Null by default. ListUserInfoResponseStaxUtil.readFromXMLEvent always supplies a list, which
     * may be empty.
     */
    private ArrayList<UserInfo> f_userinfo = null;
    /**
     * The same null-by-default rule applies here, and the reader likewise always fills this field
     * with a list.
     */
    private ArrayList<Long> f_invalidaccount = null;

    public ListUserInfoResponse() {
    }

    public ListUserInfoResponse(int a_status, ArrayList<UserInfo> a_userinfo, ArrayList<Long> a_invalidaccount) {
        f_status = a_status;
        f_userinfo = a_userinfo;
        f_invalidaccount = a_invalidaccount;
    }

    public ListUserInfoResponse(ListUserInfoResponse that) {
        f_status = that.f_status;
        f_userinfo = that.f_userinfo;
        f_invalidaccount = that.f_invalidaccount;
    }

    public int getStatus() {
        return f_status;
    }

    public ArrayList<UserInfo> getUserinfo() {
        return f_userinfo;
    }

    public ArrayList<Long> getInvalidaccount() {
        return f_invalidaccount;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setUserinfo(ArrayList<UserInfo> a_userinfo) {
        f_userinfo = a_userinfo;
    }

    public void setInvalidaccount(ArrayList<Long> a_invalidaccount) {
        f_invalidaccount = a_invalidaccount;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListUserInfoResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" userinfo:").append(f_userinfo);
        sb.append(" invalidaccount:").append(f_invalidaccount);
        return sb.toString();
    }
}
