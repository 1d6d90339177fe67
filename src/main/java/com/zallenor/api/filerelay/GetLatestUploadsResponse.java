/*
 * Holds the int status and the FileEntry list returned for a latest-uploads query, with a toString
 * that prints both.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class GetLatestUploadsResponse {
    private int                      f_status = 0;
    private ArrayList<FileEntry>     f_entry  = null;

    public GetLatestUploadsResponse() {
    }

    public GetLatestUploadsResponse(int a_status, ArrayList<FileEntry> a_entry) {
        f_status = a_status;
        f_entry = a_entry;
    }

    /**
     * Shares the same list object with the source, so adding or removing entries through either
     * instance affects both.
     */
    public GetLatestUploadsResponse(GetLatestUploadsResponse that) {
        f_status = that.f_status;
        f_entry = that.f_entry;
    }

    public int getStatus() {
        return f_status;
    }

    public ArrayList<FileEntry> getEntry() {
        return f_entry;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setEntry(ArrayList<FileEntry> a_entry) {
        f_entry = a_entry;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetLatestUploadsResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" entry:").append(f_entry);
        return sb.toString();
    }
}
