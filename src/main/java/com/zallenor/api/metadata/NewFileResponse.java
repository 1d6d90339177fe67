/*
 * Holds the fields of a new-file reply, built empty, from all seven values, or by copying another
 * instance. The fields are an integer status, four optional strings and two string lists. The XML
 * helper and StAX classes fill it while parsing and read it back through the getters when writing.
 * Every field is mutable and may be null, except the status, which defaults to 0.
 */
package com.zallenor.api.metadata;

import java.util.ArrayList;

public class NewFileResponse {

    /**
     * Stays 0 unless set; the XML writers always emit it, so parsing their output restores the
     * value that was set.
     */
    private int f_status = 0;
    private String f_fileid = null;
    private String f_pairid = null;
    private String f_folder1 = null;
    private String f_folder2 = null;
    /**
     * Lists are held by reference, and the getters hand back that same list, so a caller who
     * changes a returned list changes this object.
     */
    private ArrayList<String> f_ip = null;
    private ArrayList<String> f_location = null;

    public NewFileResponse() {
    }

    public NewFileResponse(int a_status, String a_fileid, String a_pairid, String a_folder1, String a_folder2, ArrayList<String> a_ip, ArrayList<String> a_location) {
        f_status = a_status;
        f_fileid = a_fileid;
        f_pairid = a_pairid;
        f_folder1 = a_folder1;
        f_folder2 = a_folder2;
        f_ip = a_ip;
        f_location = a_location;
    }

    /**
     * Shallow copy: both lists end up shared with the source, so adding an ip through either
     * object is seen by both.
     */
    public NewFileResponse(NewFileResponse that) {
        this.f_status = that.f_status;
        this.f_fileid = that.f_fileid;
        this.f_pairid = that.f_pairid;
        this.f_folder1 = that.f_folder1;
        this.f_folder2 = that.f_folder2;
        this.f_ip = that.f_ip;
        this.f_location = that.f_location;
    }

    public int getStatus() {
        return f_status;
    }

    public String getFileid() {
        return f_fileid;
    }

    public String getPairid() {
        return f_pairid;
    }

    public String getFolder1() {
        return f_folder1;
    }

    public String getFolder2() {
        return f_folder2;
    }

    public ArrayList<String> getIp() {
        return f_ip;
    }

    public ArrayList<String> getLocation() {
        return f_location;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setFileid(String a_fileid) {
        f_fileid = a_fileid;
    }

    public void setPairid(String a_pairid) {
        f_pairid = a_pairid;
    }

    public void setFolder1(String a_folder1) {
        f_folder1 = a_folder1;
    }

    public void setFolder2(String a_folder2) {
        f_folder2 = a_folder2;
    }

    public void setIp(ArrayList<String> a_ip) {
        f_ip = a_ip;
    }

    public void setLocation(ArrayList<String> a_location) {
        f_location = a_location;
    }

    /**
     * Null fields print as "null" and lists in bracketed form, for example ip:[a, b].
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NewFileResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" fileid:").append(f_fileid);
        sb.append(" pairid:").append(f_pairid);
        sb.append(" folder1:").append(f_folder1);
        sb.append(" folder2:").append(f_folder2);
        sb.append(" ip:").append(f_ip);
        sb.append(" location:").append(f_location);
        return sb.toString();
    }
}
