/*
 * Mutable holder for a raw folder name and a long id, with a copy constructor and a toString that
 * prints both.
 */
package com.zallenor.api.filerelay;

public class SystemFolder {
    private String f_rawfoldername = null;
    /**
     * The id starts at -999 rather than 0, and the XML reader uses the same value when no id
     * element is present. An instance whose id was never set or read therefore holds -999.
     */
    private long f_id = -999L;

    /** Constructor **/
    public SystemFolder() { /** Default Constructor **/ }
    public SystemFolder(String a_rawfoldername, long a_id) {
        this.f_rawfoldername = a_rawfoldername;
        this.f_id = a_id;
    }
    public SystemFolder(SystemFolder that) {
        f_rawfoldername = that.f_rawfoldername;
        f_id = that.f_id;
    }

    /** Getter Method **/
    public String getRawfoldername() { return f_rawfoldername; }
    public long getId() { return f_id; }
    /** Setter Method **/
    public void setRawfoldername(String a_rawfoldername) { this.f_rawfoldername = a_rawfoldername; }
    public void setId(long a_id) { this.f_id = a_id; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SystemFolder=>");
        sb.append(" rawfoldername:").append(f_rawfoldername);
        sb.append(" id:").append(f_id);
        return sb.toString();
    }
}//END CLASS
