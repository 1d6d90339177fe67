/*
 * Mutable holder for a restore-file request: a file size and a location, both of which may be
 * null, and an enforce flag that defaults to false. The XML helpers for this type leave out the
 * filesize and location elements when they are null, and always write enforce.
 */
package com.zallenor.api.amos_processor;

public class RestoreFileRequest {
    
    private Long f_filesize = null;
    private String f_location = null;
    private boolean f_enforce = false;
    
    public RestoreFileRequest() {
    };
    
    public RestoreFileRequest( Long a_filesize, String a_location, boolean a_enforce ) {
    f_filesize = a_filesize;
    f_location = a_location;
    f_enforce = a_enforce;
    }
    
    /**
     * Copies field by field; Long and String are immutable, so the copy shares no state that can
     * change.
     */
    public RestoreFileRequest( RestoreFileRequest that ) {
        f_filesize = that.f_filesize;
        f_location = that.f_location;
        f_enforce = that.f_enforce;
    }
    
        /**
     * filesize
     */
    public Long getFilesize() {
        return f_filesize;
    }
    
    /**
     * location
     */
    public String getLocation() {
        return f_location;
    }
    
    /**
     * enforce
     */
    public boolean getEnforce() {
        return f_enforce;
    }
    
    /**
     * filesize
     */
    public void setFilesize(Long a_filesize) {
        this.f_filesize = a_filesize;
    }
    
    /**
     * location
     */
    public void setLocation(String a_location) {
        this.f_location = a_location;
    }
    
    /**
     * enforce
     */
    public void setEnforce(boolean a_enforce) {
        this.f_enforce = a_enforce;
    }
    
    /**
     * Null fields print as "null", for example "RestoreFileRequest=> filesize:null location:/x
     * enforce:false".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("RestoreFileRequest=>");
        sb.append(" filesize:").append(f_filesize) ;
        sb.append(" location:").append(f_location) ;
        sb.append(" enforce:").append(f_enforce) ;
        return sb.toString();
    }
}
