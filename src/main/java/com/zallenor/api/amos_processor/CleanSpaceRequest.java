/*
 * Holds the two string values of a clean-space request, a drive name and a folder name, as a
 * mutable bean. The helper and StAX classes in this package build it from the cleanspace XML shown
 * below and write it back out.
 */
package com.zallenor.api.amos_processor;

/**
 *
 * <pre>  
 &lt;?xml version="1.0" encoding="iso-8859-1"?&gt;   
 &lt;cleanspace&gt;   
   &lt;drivename&gt;drivename xx&lt;/drivename&gt;   
   &lt;foldername&gt;fol12&lt;/foldername&gt;   
&lt;/cleanspace&gt;  
 * </pre>
 */
public class CleanSpaceRequest {
    /**
     * Stays null unless set. A null field is left out of the XML when the request is written.
     */
    private String f_drivename = null;
    private String f_foldername = null;

    public CleanSpaceRequest() {
    }

    public CleanSpaceRequest(String a_drivename, String a_foldername) {
        this.f_drivename = a_drivename;
        this.f_foldername = a_foldername;
    }

    /**
     * Copies both references from that, so a null argument throws NullPointerException.
     */
    public CleanSpaceRequest(CleanSpaceRequest that) {
        this.f_drivename = that.f_drivename;
        this.f_foldername = that.f_foldername;
    }

    public String getDrivename() {
        return f_drivename;
    }

    public String getFoldername() {
        return f_foldername;
    }

    public void setDrivename(String a_drivename) {
        this.f_drivename = a_drivename;
    }

    public void setFoldername(String a_foldername) {
        this.f_foldername = a_foldername;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CleanSpaceRequest=>");
        sb.append(" drivename:").append(f_drivename);
        sb.append(" foldername:").append(f_foldername);
        return sb.toString();
    }
}
