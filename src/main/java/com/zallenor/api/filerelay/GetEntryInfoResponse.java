/*
 * Carries the result of an entry-info call: a status code, a scrip, and the entry's values from
 * isfolder through owner. Every field has a getter and a setter. Two constructors fill all fields
 * at once, one from arguments and one from another instance. updateToken passes the scrip on to a
 * Token. Nothing is checked or parsed here: times stay strings and any combination of values is
 * accepted.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetEntryInfoResponse {
    private int f_status = 0;
    private String f_scrip = null;
    private boolean f_isfolder = false;
    private String f_display = null;
    /**
     * The Long fields start null, so a caller can tell a value that was never given apart from 0.
     */
    private Long f_parent = null;
    private Long f_headversion = null;
    private String f_attribute = null;
    private String f_mimetype = null;
    private Long f_filesize = null;
    private Long f_treesize = null;
    /**
     * isinfected, ishidden and isprivacyrisk are Boolean and can be null for an unknown value. The
     * primitive boolean flags start false and cannot show unset apart from false.
     */
    private Boolean f_isinfected = null;
    private Boolean f_ishidden = null;
    private boolean f_isbackup = false;
    private boolean f_isorigdeleted = false;
    private boolean f_ispublic = false;
    /**
     * The time fields are kept as plain strings; no format is checked or parsed.
     */
    private String f_createdtime = null;
    private String f_contributor = null;
    private boolean f_isgroupaware = false;
    private Boolean f_isprivacyrisk = null;
    private String f_expiredtime = null;
    private String f_owner = null;

    public GetEntryInfoResponse() {
    }

    /**
     * Arguments are assigned in field declaration order. With 21 parameters and runs of the same
     * type, such as filesize and treesize or the four booleans, swapping two compiles without
     * error, so callers must keep this order.
     */
    public GetEntryInfoResponse(int a_status, String a_scrip, boolean a_isfolder, String a_display, Long a_parent, Long a_headversion, String a_attribute, String a_mimetype,
        Long a_filesize, Long a_treesize, Boolean a_isinfected, Boolean a_ishidden, boolean a_isbackup, boolean a_isorigdeleted, boolean a_ispublic, String a_createdtime,
        String a_contributor, boolean a_isgroupaware, Boolean a_isprivacyrisk, String a_expiredtime, String a_owner) {
        f_status = a_status;
        f_scrip = a_scrip;
        f_isfolder = a_isfolder;
        f_display = a_display;
        f_parent = a_parent;
        f_headversion = a_headversion;
        f_attribute = a_attribute;
        f_mimetype = a_mimetype;
        f_filesize = a_filesize;
        f_treesize = a_treesize;
        f_isinfected = a_isinfected;
        f_ishidden = a_ishidden;
        f_isbackup = a_isbackup;
        f_isorigdeleted = a_isorigdeleted;
        f_ispublic = a_ispublic;
        f_createdtime = a_createdtime;
        f_contributor = a_contributor;
        f_isgroupaware = a_isgroupaware;
        f_isprivacyrisk = a_isprivacyrisk;
        f_expiredtime = a_expiredtime;
        f_owner = a_owner;
    }

    /**
     * Copies all 21 fields; each is primitive or of an immutable type, so the copy shares no
     * changeable state with that.
     */
    public GetEntryInfoResponse(GetEntryInfoResponse that) {
        f_status = that.f_status;
        f_scrip = that.f_scrip;
        f_isfolder = that.f_isfolder;
        f_display = that.f_display;
        f_parent = that.f_parent;
        f_headversion = that.f_headversion;
        f_attribute = that.f_attribute;
        f_mimetype = that.f_mimetype;
        f_filesize = that.f_filesize;
        f_treesize = that.f_treesize;
        f_isinfected = that.f_isinfected;
        f_ishidden = that.f_ishidden;
        f_isbackup = that.f_isbackup;
        f_isorigdeleted = that.f_isorigdeleted;
        f_ispublic = that.f_ispublic;
        f_createdtime = that.f_createdtime;
        f_contributor = that.f_contributor;
        f_isgroupaware = that.f_isgroupaware;
        f_isprivacyrisk = that.f_isprivacyrisk;
        f_expiredtime = that.f_expiredtime;
        f_owner = that.f_owner;
    }

    public int getStatus() {
        return f_status;
    }

    public String getScrip() {
        return f_scrip;
    }

    public boolean getIsfolder() {
        return f_isfolder;
    }

    public String getDisplay() {
        return f_display;
    }

    public Long getParent() {
        return f_parent;
    }

    public Long getHeadversion() {
        return f_headversion;
    }

    public String getAttribute() {
        return f_attribute;
    }

    public String getMimetype() {
        return f_mimetype;
    }

    public Long getFilesize() {
        return f_filesize;
    }

    public Long getTreesize() {
        return f_treesize;
    }

    public Boolean getIsinfected() {
        return f_isinfected;
    }

    public Boolean getIshidden() {
        return f_ishidden;
    }

    public boolean getIsbackup() {
        return f_isbackup;
    }

    public boolean getIsorigdeleted() {
        return f_isorigdeleted;
    }

    public boolean getIspublic() {
        return f_ispublic;
    }

    public String getCreatedtime() {
        return f_createdtime;
    }

    public String getContributor() {
        return f_contributor;
    }

    public boolean getIsgroupaware() {
        return f_isgroupaware;
    }

    public Boolean getIsprivacyrisk() {
        return f_isprivacyrisk;
    }

    public String getExpiredtime() {
        return f_expiredtime;
    }

    public String getOwner() {
        return f_owner;
    }

    /**
     * The setters assign without checks, and every object field accepts null.
     */
    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setIsfolder(boolean a_isfolder) {
        f_isfolder = a_isfolder;
    }

    public void setDisplay(String a_display) {
        f_display = a_display;
    }

    public void setParent(Long a_parent) {
        f_parent = a_parent;
    }

    public void setHeadversion(Long a_headversion) {
        f_headversion = a_headversion;
    }

    public void setAttribute(String a_attribute) {
        f_attribute = a_attribute;
    }

    public void setMimetype(String a_mimetype) {
        f_mimetype = a_mimetype;
    }

    public void setFilesize(Long a_filesize) {
        f_filesize = a_filesize;
    }

    public void setTreesize(Long a_treesize) {
        f_treesize = a_treesize;
    }

    public void setIsinfected(Boolean a_isinfected) {
        f_isinfected = a_isinfected;
    }

    public void setIshidden(Boolean a_ishidden) {
        f_ishidden = a_ishidden;
    }

    public void setIsbackup(boolean a_isbackup) {
        f_isbackup = a_isbackup;
    }

    public void setIsorigdeleted(boolean a_isorigdeleted) {
        f_isorigdeleted = a_isorigdeleted;
    }

    public void setIspublic(boolean a_ispublic) {
        f_ispublic = a_ispublic;
    }

    public void setCreatedtime(String a_createdtime) {
        f_createdtime = a_createdtime;
    }

    public void setContributor(String a_contributor) {
        f_contributor = a_contributor;
    }

    public void setIsgroupaware(boolean a_isgroupaware) {
        f_isgroupaware = a_isgroupaware;
    }

    public void setIsprivacyrisk(Boolean a_isprivacyrisk) {
        f_isprivacyrisk = a_isprivacyrisk;
    }

    public void setExpiredtime(String a_expiredtime) {
        f_expiredtime = a_expiredtime;
    }

    public void setOwner(String a_owner) {
        f_owner = a_owner;
    }

    /**
     * Copies this response's scrip into the given Token. The scrip starts null, so a response
     * built with the no-arg constructor and no setScrip passes null to Token.setScrip. A null
     * Token throws NullPointerException.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }

    @Override
    public String toString() {
        // Lists all 21 fields in declaration order; null fields print as "null", e.g. a new
        // response starts "GetEntryInfoResponse=> status:0 scrip:null isfolder:false".
        StringBuilder sb = new StringBuilder("GetEntryInfoResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" isfolder:").append(f_isfolder);
        sb.append(" display:").append(f_display);
        sb.append(" parent:").append(f_parent);
        sb.append(" headversion:").append(f_headversion);
        sb.append(" attribute:").append(f_attribute);
        sb.append(" mimetype:").append(f_mimetype);
        sb.append(" filesize:").append(f_filesize);
        sb.append(" treesize:").append(f_treesize);
        sb.append(" isinfected:").append(f_isinfected);
        sb.append(" ishidden:").append(f_ishidden);
        sb.append(" isbackup:").append(f_isbackup);
        sb.append(" isorigdeleted:").append(f_isorigdeleted);
        sb.append(" ispublic:").append(f_ispublic);
        sb.append(" createdtime:").append(f_createdtime);
        sb.append(" contributor:").append(f_contributor);
        sb.append(" isgroupaware:").append(f_isgroupaware);
        sb.append(" isprivacyrisk:").append(f_isprivacyrisk);
        sb.append(" expiredtime:").append(f_expiredtime);
        sb.append(" owner:").append(f_owner);
        return sb.toString();
    }


}
