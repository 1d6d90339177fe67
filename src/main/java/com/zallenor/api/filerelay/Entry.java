/*
 * Mutable bean for one entry. It holds ids for the entry and its parent, a raw name, an int folder
 * flag, three timestamps kept as strings, four boolean flags, a size and two free-text fields. It
 * has default, all-field and copy constructors, a getter and setter per field, and a toString that
 * lists every field.
 */
package com.zallenor.api.filerelay;

public class Entry {
    /**
     * Both ids are boxed Long, so null means unset and toString prints "null" for them.
     */
    private Long f_id = null;
    
    private Long f_parent = null;
    
    private String f_rawentryname = null;
    
    /**
     * The folder flag is an int, unlike the other flags which are booleans; nothing here limits it
     * to 0 or 1.
     */
    private int f_isfolder = 0;
    
    /**
     * Times are kept as plain strings; no format is parsed or checked in this class.
     */
    private String f_createdtime = null;
    
    private String f_sharingavailabletime = null;
    
    private String f_lastchangetime = null;
    
    private boolean f_isbackup = false;
    
    private boolean f_ispublic = false;
    
    private boolean f_isinfected = false;
    
    /**
     * Primitive long, so size defaults to 0 and cannot be null, unlike the ids.
     */
    private long f_size = 0L;
    
    private boolean f_isorigdeleted = false;
    
    private String f_marks = null;
    
    private String f_attribute = null;
    
    /**
     * Default Constructor
     */
    public Entry() {
    }
    
    /**
     * Constructor
     */
    public Entry(Long a_id, Long a_parent, String a_rawentryname, int a_isfolder, String a_createdtime, String a_sharingavailabletime, String a_lastchangetime, boolean a_isbackup, boolean a_ispublic, boolean a_isinfected, long a_size, boolean a_isorigdeleted, String a_marks, String a_attribute) {
        // Stores all fourteen arguments as given, in field order, with no validation.
        f_id = a_id;
        f_parent = a_parent;
        f_rawentryname = a_rawentryname;
        f_isfolder = a_isfolder;
        f_createdtime = a_createdtime;
        f_sharingavailabletime = a_sharingavailabletime;
        f_lastchangetime = a_lastchangetime;
        f_isbackup = a_isbackup;
        f_ispublic = a_ispublic;
        f_isinfected = a_isinfected;
        f_size = a_size;
        f_isorigdeleted = a_isorigdeleted;
        f_marks = a_marks;
        f_attribute = a_attribute;
    }
    
    /**
     * Copy Constructor
     */
    public Entry(Entry that) {
        // A field-by-field copy is enough: every field is a primitive or an immutable String or
        // Long, so setters on either object never affect the other.
        f_id = that.f_id;
        f_parent = that.f_parent;
        f_rawentryname = that.f_rawentryname;
        f_isfolder = that.f_isfolder;
        f_createdtime = that.f_createdtime;
        f_sharingavailabletime = that.f_sharingavailabletime;
        f_lastchangetime = that.f_lastchangetime;
        f_isbackup = that.f_isbackup;
        f_ispublic = that.f_ispublic;
        f_isinfected = that.f_isinfected;
        f_size = that.f_size;
        f_isorigdeleted = that.f_isorigdeleted;
        f_marks = that.f_marks;
        f_attribute = that.f_attribute;
    }
    
    public Long getId() {
        return f_id;
    }
    
    public Long getParent() {
        return f_parent;
    }
    
    public String getRawentryname() {
        return f_rawentryname;
    }
    
    /**
     * Returns the raw int; reading it as a yes or no is left to callers.
     */
    public int getIsfolder() {
        return f_isfolder;
    }
    
    public String getCreatedtime() {
        return f_createdtime;
    }
    
    public String getSharingavailabletime() {
        return f_sharingavailabletime;
    }
    
    public String getLastchangetime() {
        return f_lastchangetime;
    }
    
    /**
     * Boolean getters use the get prefix rather than is, following the field names.
     */
    public boolean getIsbackup() {
        return f_isbackup;
    }
    
    public boolean getIspublic() {
        return f_ispublic;
    }
    
    public boolean getIsinfected() {
        return f_isinfected;
    }
    
    public long getSize() {
        return f_size;
    }
    
    public boolean getIsorigdeleted() {
        return f_isorigdeleted;
    }
    
    public String getMarks() {
        return f_marks;
    }
    
    public String getAttribute() {
        return f_attribute;
    }
    
    public void setId(Long a_id) {
        f_id = a_id;
    }
    
    public void setParent(Long a_parent) {
        f_parent = a_parent;
    }
    
    public void setRawentryname(String a_rawentryname) {
        f_rawentryname = a_rawentryname;
    }
    
    public void setIsfolder(int a_isfolder) {
        f_isfolder = a_isfolder;
    }
    
    public void setCreatedtime(String a_createdtime) {
        f_createdtime = a_createdtime;
    }
    
    public void setSharingavailabletime(String a_sharingavailabletime) {
        f_sharingavailabletime = a_sharingavailabletime;
    }
    
    public void setLastchangetime(String a_lastchangetime) {
        f_lastchangetime = a_lastchangetime;
    }
    
    public void setIsbackup(boolean a_isbackup) {
        f_isbackup = a_isbackup;
    }
    
    public void setIspublic(boolean a_ispublic) {
        f_ispublic = a_ispublic;
    }
    
    public void setIsinfected(boolean a_isinfected) {
        f_isinfected = a_isinfected;
    }
    
    /**
     * Takes any long, including negative values; no range is enforced.
     */
    public void setSize(long a_size) {
        f_size = a_size;
    }
    
    public void setIsorigdeleted(boolean a_isorigdeleted) {
        f_isorigdeleted = a_isorigdeleted;
    }
    
    public void setMarks(String a_marks) {
        f_marks = a_marks;
    }
    
    public void setAttribute(String a_attribute) {
        f_attribute = a_attribute;
    }
    
    /**
     * For a default Entry this gives "Entry=> id:null parent:null rawentryname:null isfolder:0
     * createdtime:null sharingavailabletime:null lastchangetime:null isbackup:false ispublic:false
     * isinfected:false size:0 isorigdeleted:false marks:null attribute:null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Entry=>");
        sb.append(" id:").append(f_id);
        sb.append(" parent:").append(f_parent);
        sb.append(" rawentryname:").append(f_rawentryname);
        sb.append(" isfolder:").append(f_isfolder);
        sb.append(" createdtime:").append(f_createdtime);
        sb.append(" sharingavailabletime:").append(f_sharingavailabletime);
        sb.append(" lastchangetime:").append(f_lastchangetime);
        sb.append(" isbackup:").append(f_isbackup);
        sb.append(" ispublic:").append(f_ispublic);
        sb.append(" isinfected:").append(f_isinfected);
        sb.append(" size:").append(f_size);
        sb.append(" isorigdeleted:").append(f_isorigdeleted);
        sb.append(" marks:").append(f_marks);
        sb.append(" attribute:").append(f_attribute);
        
        return sb.toString();
    }
}
