/*
 * Holds the single location string of a delete-file request as a mutable bean, which
 * DeleteFileRequestHelper reads from and writes to the deletefile XML shown below.
 */
package com.zallenor.api.amos_processor;

/**
 *
 * <pre>  
 &lt;?xml version="1.0" encoding="iso-8859-1"?&gt;   
 &lt;deletefile&gt;   
   &lt;location&gt;\folder1\somefile.txt&lt;/location&gt;   
 &lt;/deletefile&gt;  
 * </pre>
 */
public class DeleteFileRequest {
    /**
     * Null means no location element is written, and parsing input without a location element
     * leaves it null.
     */
    private String f_location = null;

    public DeleteFileRequest() {
    }

    public DeleteFileRequest(String a_location) {
        this.f_location = a_location;
    }

    public DeleteFileRequest(DeleteFileRequest that) {
        this.f_location = that.f_location;
    }

    public String getLocation() {
        return f_location;
    }

    public void setLocation(String a_location) {
        this.f_location = a_location;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeleteFileRequest=>");
        sb.append(" location:").append(f_location);
        return sb.toString();
    }
}
