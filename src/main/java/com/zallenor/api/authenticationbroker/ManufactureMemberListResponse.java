/*
 * Holds the result of a list call: an integer status, an integer total and a list of
 * AccountInfoModel entries, with constructors, accessors and a toString.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class ManufactureMemberListResponse{
    private int f_status = 0;
    /**
     * total is stored independently of the list and is never checked against the list's size.
     */
    private int f_total = 0;
    /**
     * Null by default. The XML writers write no account entries for null, and the parser always
     * supplies a list, which is empty if no entries were read.
     */
    private ArrayList<AccountInfoModel> f_manufacturememberinfo = null;
    ///////////////////////////////////////////////
    // Constructor                                                                                                                                      //
    ///////////////////////////////////////////////
    public ManufactureMemberListResponse() {}
    public ManufactureMemberListResponse(int a_status, int a_total, ArrayList<AccountInfoModel> a_manufacturememberinfo ) {
        f_status = a_status; 
        f_total = a_total; 
        f_manufacturememberinfo = a_manufacturememberinfo; 
    }
    /**
     * The copy shares the same ArrayList, so adding to or removing from one instance's list
     * changes the other's as well.
     */
    public ManufactureMemberListResponse(ManufactureMemberListResponse that) { 
        f_status = that.f_status; 
        f_total = that.f_total; 
        f_manufacturememberinfo = that.f_manufacturememberinfo; 
    }
    
    ///////////////////////////////////////////////
    // Get Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public int getStatus() { return f_status; }
    public int getTotal() { return f_total; }
    /**
     * Returns the stored list itself rather than a copy, so callers can modify the response's
     * entries through it.
     */
    public ArrayList<AccountInfoModel> getManufacturememberinfo() { return f_manufacturememberinfo; }
    
    ///////////////////////////////////////////////
    // Set Methods                                                                                                                                      //
    ///////////////////////////////////////////////
    public void setStatus(int a_status) { f_status = a_status; }
    public void setTotal(int a_total) { f_total = a_total; }
    public void setManufacturememberinfo(ArrayList<AccountInfoModel> a_manufacturememberinfo) { f_manufacturememberinfo = a_manufacturememberinfo; }

    ///////////////////////////////////////////////
    // Override Methods                                                                                                                        //
    ///////////////////////////////////////////////
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ManufactureMemberListResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" total:").append(f_total);
        // Appends the list using ArrayList.toString, which prints each element's own toString
        // inside brackets, or "null" when no list is set.
        sb.append(" manufacturememberinfo:").append(f_manufacturememberinfo);
        return sb.toString();
    }
}
