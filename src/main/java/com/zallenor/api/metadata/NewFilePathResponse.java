/*
 * Holds a new-file-path response: an int status that defaults to 0 and a location list that
 * defaults to null, with getters, setters and a one-line toString.
 */
package com.zallenor.api.metadata;

public class NewFilePathResponse {

    private int f_status = 0;

    private LocationListElemForNewFilePath f_locationlist = null;

    public NewFilePathResponse() {
    }

    public NewFilePathResponse(int a_status, LocationListElemForNewFilePath a_locationlist) {
        f_status = a_status;
        f_locationlist = a_locationlist;
    }

    /**
     * Only the reference to the location list is copied, so the copy and the original share one
     * list object.
     */
    public NewFilePathResponse(NewFilePathResponse that) {
        f_status = that.f_status;
        f_locationlist = that.f_locationlist;
    }

    public int getStatus() {
        return f_status;
    }

    public LocationListElemForNewFilePath getLocationlist() {
        return f_locationlist;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setLocationlist(LocationListElemForNewFilePath a_locationlist) {
        f_locationlist = a_locationlist;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewFilePathResponse=>");
        sb.append(" status:").append(f_status);
        // A null list appends as the text null.
        sb.append(" locationlist:").append(f_locationlist);

        return sb.toString();
    }

}
