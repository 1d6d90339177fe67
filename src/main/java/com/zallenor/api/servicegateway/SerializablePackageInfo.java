/*
 * Holds the fifteen values of a PackageInfo in its own private fields and makes them
 * Java-serializable. An instance starts empty, from a full argument list, or as a copy of another
 * instance, taken field by field or through the PackageInfo getters. After that, the overriding
 * getters and setters read and write these fields directly, and toString prints them all. No field
 * is synchronized or volatile, so an instance shared between threads needs outside locking.
 */
package com.zallenor.api.servicegateway;

import java.io.Serializable;

public class SerializablePackageInfo extends PackageInfo implements Serializable {
    /**
     * Fixed value: changing it makes streams written before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7769615484156047850L;
    /**
     * Every field is a primitive or a String, so default serialization writes them all, and since
     * String is immutable the copy constructors give independent objects.
     */
    private        int  f_id               = 0;
    private        String  f_display          = null;
    private        int  f_capacity         = 0;
    private        int  f_uploadbandwidth  = 0;
    private        int  f_downloadbandwidth = 0;
    private        int  f_upload           = 0;
    private        int  f_download         = 0;
    private        int  f_concurrentsession = 0;
    private        int  f_maxfilesize      = 0;
    private        int  f_sharegroup       = 0;
    private        boolean  f_hasencryption   = false;
    private        String  f_expire           = null;
    private        int  f_maxbackuppc      = 0;
    private        String  f_featurelist      = null;
    private        String  f_packageattrs     = null;
    /**
     * Leaves every field at its initializer: 0, false or null.
     */
    public SerializablePackageInfo() {
    }

    /**
     * Parameters follow field order. Most are int, so a swapped argument compiles and is stored
     * under the wrong field.
     */
    public SerializablePackageInfo( int a_id,
                                     String a_display,
                                     int a_capacity,
                                     int a_uploadbandwidth,
                                     int a_downloadbandwidth,
                                     int a_upload,
                                     int a_download,
                                     int a_concurrentsession,
                                     int a_maxfilesize,
                                     int a_sharegroup,
                                     boolean a_hasencryption,
                                     String a_expire,
                                     int a_maxbackuppc,
                                     String a_featurelist,
                                     String a_packageattrs){
        f_id               = a_id;
        f_display          = a_display;
        f_capacity         = a_capacity;
        f_uploadbandwidth  = a_uploadbandwidth;
        f_downloadbandwidth = a_downloadbandwidth;
        f_upload           = a_upload;
        f_download         = a_download;
        f_concurrentsession = a_concurrentsession;
        f_maxfilesize      = a_maxfilesize;
        f_sharegroup       = a_sharegroup;
        f_hasencryption    = a_hasencryption;
        f_expire           = a_expire;
        f_maxbackuppc      = a_maxbackuppc;
        f_featurelist      = a_featurelist;
        f_packageattrs     = a_packageattrs;
    }
    
    /**
     * Reads the other instance's private fields directly; a null argument throws
     * NullPointerException.
     */
    public SerializablePackageInfo(SerializablePackageInfo that) {
        f_id               = that.f_id;
        f_display          = that.f_display;
        f_capacity         = that.f_capacity;
        f_uploadbandwidth  = that.f_uploadbandwidth;
        f_downloadbandwidth = that.f_downloadbandwidth;
        f_upload           = that.f_upload;
        f_download         = that.f_download;
        f_concurrentsession = that.f_concurrentsession;
        f_maxfilesize      = that.f_maxfilesize;
        f_sharegroup       = that.f_sharegroup;
        f_hasencryption    = that.f_hasencryption;
        f_expire           = that.f_expire;
        f_maxbackuppc      = that.f_maxbackuppc;
        f_featurelist      = that.f_featurelist;
        f_packageattrs     = that.f_packageattrs;
    }

    /**
     * Goes through the getters, so any PackageInfo can be copied, including one whose getters
     * compute their values.
     */
    public SerializablePackageInfo(PackageInfo that) {
        // Each getter is called once here, so later changes to the source do not reach this copy.
        f_id               = that.getId();
        f_display          = that.getDisplay();
        f_capacity         = that.getCapacity();
        f_uploadbandwidth  = that.getUploadbandwidth();
        f_downloadbandwidth = that.getDownloadbandwidth();
        f_upload           = that.getUpload();
        f_download         = that.getDownload();
        f_concurrentsession = that.getConcurrentsession();
        f_maxfilesize      = that.getMaxfilesize();
        f_sharegroup       = that.getSharegroup();
        f_hasencryption    = that.getHasencryption();
        f_expire           = that.getExpire();
        f_maxbackuppc      = that.getMaxbackuppc();
        f_featurelist      = that.getFeaturelist();
        f_packageattrs     = that.getPackageattrs();
    }

    /**
     * Getters return the stored field with no check or conversion; the strings are null until set.
     */
    @Override
    public int getId() {
        return f_id;
    }

    @Override
    public String getDisplay() {
        return f_display;
    }

    @Override
    public int getCapacity() {
        return f_capacity;
    }

    @Override
    public int getUploadbandwidth() {
        return f_uploadbandwidth;
    }

    @Override
    public int getDownloadbandwidth() {
        return f_downloadbandwidth;
    }

    @Override
    public int getUpload() {
        return f_upload;
    }

    @Override
    public int getDownload() {
        return f_download;
    }

    @Override
    public int getConcurrentsession() {
        return f_concurrentsession;
    }

    @Override
    public int getMaxfilesize() {
        return f_maxfilesize;
    }

    @Override
    public int getSharegroup() {
        return f_sharegroup;
    }

    @Override
    public boolean getHasencryption() {
        return f_hasencryption;
    }

    @Override
    public String getExpire() {
        return f_expire;
    }

    @Override
    public int getMaxbackuppc() {
        return f_maxbackuppc;
    }

    @Override
    public String getFeaturelist() {
        return f_featurelist;
    }

    @Override
    public String getPackageattrs() {
        return f_packageattrs;
    }

    /**
     * Setters accept any value, including negative numbers and null, and change only this object.
     */
    @Override
    public void setId(int a_id) {
        f_id = a_id;
    }

    @Override
    public void setDisplay(String a_display) {
        f_display = a_display;
    }

    @Override
    public void setCapacity(int a_capacity) {
        f_capacity = a_capacity;
    }

    @Override
    public void setUploadbandwidth(int a_uploadbandwidth) {
        f_uploadbandwidth = a_uploadbandwidth;
    }

    @Override
    public void setDownloadbandwidth(int a_downloadbandwidth) {
        f_downloadbandwidth = a_downloadbandwidth;
    }

    @Override
    public void setUpload(int a_upload) {
        f_upload = a_upload;
    }

    @Override
    public void setDownload(int a_download) {
        f_download = a_download;
    }

    @Override
    public void setConcurrentsession(int a_concurrentsession) {
        f_concurrentsession = a_concurrentsession;
    }

    @Override
    public void setMaxfilesize(int a_maxfilesize) {
        f_maxfilesize = a_maxfilesize;
    }

    @Override
    public void setSharegroup(int a_sharegroup) {
        f_sharegroup = a_sharegroup;
    }

    @Override
    public void setHasencryption(boolean a_hasencryption) {
        f_hasencryption = a_hasencryption;
    }

    @Override
    public void setExpire(String a_expire) {
        f_expire = a_expire;
    }

    @Override
    public void setMaxbackuppc(int a_maxbackuppc) {
        f_maxbackuppc = a_maxbackuppc;
    }

    @Override
    public void setFeaturelist(String a_featurelist) {
        f_featurelist = a_featurelist;
    }

    @Override
    public void setPackageattrs(String a_packageattrs) {
        f_packageattrs = a_packageattrs;
    }
    
    /**
     * Lists every field in declaration order after the literal prefix PackageInfo=>, and null
     * strings print as null. Example: id 3, display Basic and all else default give "PackageInfo=>
     * id:3 display:Basic capacity:0 …" ending with "packageattrs:null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append( "PackageInfo=>" );
        
        sb.append( " id:" ).append( f_id );
        sb.append( " display:" ).append( f_display );
        sb.append( " capacity:" ).append( f_capacity );
        sb.append( " uploadbandwidth:" ).append( f_uploadbandwidth );
        sb.append( " downloadbandwidth:" ).append( f_downloadbandwidth );
        sb.append( " upload:" ).append( f_upload );
        sb.append( " download:" ).append( f_download );
        sb.append( " concurrentsession:" ).append( f_concurrentsession );
        sb.append( " maxfilesize:" ).append( f_maxfilesize );
        sb.append( " sharegroup:" ).append( f_sharegroup );
        // A boolean prints as true or false.
        sb.append( " hasencryption:" ).append( f_hasencryption );
        sb.append( " expire:" ).append( f_expire );
        sb.append( " maxbackuppc:" ).append( f_maxbackuppc );
        sb.append( " featurelist:" ).append( f_featurelist );
        sb.append( " packageattrs:" ).append( f_packageattrs );
        return sb.toString();
    }
}
