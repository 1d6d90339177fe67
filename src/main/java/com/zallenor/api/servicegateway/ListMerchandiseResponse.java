/*
 * Holds the result of a merchandise listing: an integer status and a list of Merchandise items
 * that starts null. The getters, the setters and the copy constructor pass the list reference
 * through without copying it, so callers share the same ArrayList instance with this object.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class ListMerchandiseResponse {

    private int f_status = 0;
    /**
     * Null means no list has been set; nothing in this class swaps it for an empty list.
     */
    private ArrayList<Merchandise> f_merchandise = null;

    public ListMerchandiseResponse() {
    }

    public ListMerchandiseResponse(int a_status, ArrayList<Merchandise> a_merchandise) {
        f_status = a_status;
        f_merchandise = a_merchandise;
    }

    /**
     * Shallow copy: both objects point at the same ArrayList, so items added or removed through
     * one are seen through the other.
     */
    public ListMerchandiseResponse(ListMerchandiseResponse that) {
        this.f_status = that.f_status;
        this.f_merchandise = that.f_merchandise;
    }

    // --------------------------------------------------------------------------------------------
    // API getter.
    // --------------------------------------------------------------------------------------------
    public int getStatus() {
        return f_status;
    }

    public ArrayList<Merchandise> getMerchandise() {
        return f_merchandise;
    }

    // --------------------------------------------------------------------------------------------
    // API setter.
    // --------------------------------------------------------------------------------------------
    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setMerchandise(ArrayList<Merchandise> a_merchandise) {
        f_merchandise = a_merchandise;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListMerchandiseResponse=>");
        sb.append(" status:").append(f_status);
        // Appends the list's own string form, or the text null when no list is set.
        sb.append(" merchandise:").append(f_merchandise);
        return sb.toString();
    }
}
