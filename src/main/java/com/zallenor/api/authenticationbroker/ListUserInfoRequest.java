/*
 * Holds the list of account ids for a list-user-info request. The list is null by default. The
 * copy constructor and setter store the same list object, not a copy, so a change made through one
 * instance shows in the other.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class ListUserInfoRequest {
    private ArrayList<Long> f_account = null;

    public ListUserInfoRequest() {
    }

    public ListUserInfoRequest(ArrayList<Long> a_account) {
        f_account = a_account;
    }

    public ListUserInfoRequest(ListUserInfoRequest that) {
        f_account = that.f_account;
    }

    public ArrayList<Long> getAccount() {
        return f_account;
    }

    public void setAccount(ArrayList<Long> a_account) {
        f_account = a_account;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListUserInfoRequest=>");
        sb.append(" account:").append(f_account);
        return sb.toString();
    }
}
