/*
 * Holds one folder's fields as a mutable value object with ten nullable fields. The fields can be
 * set positionally by the full constructor, copied from another instance, or set one at a time
 * through setters, and are read back through matching getters. No value is checked anywhere, so
 * null means "not supplied" throughout.
 */
package com.zallenor.api.filerelay;

public class SimplifyFolder {

    /**
     * Every field is an object type initialised to null, so an unset value stays distinguishable
     * from false or zero.
     */
    private String f_id = null;
    private Long f_treesize = null;
    private Boolean f_isgroupaware = null;
    private String f_rawfoldername = null;
    private Boolean f_isbackup = null;
    private Boolean f_isorigdeleted = null;
    private Boolean f_ispublic = null;
    private String f_createdtime = null;
    private String f_markid = null;
    private String f_contributor = null;

    /**
     * Leaves all ten fields null; callers fill them through the setters.
     */
    public SimplifyFolder() {
    }

    /**
     * Arguments are assigned in declaration order. There are five String and four Boolean
     * parameters, so swapping two of the same type compiles but stores values in the wrong fields.
     */
    public SimplifyFolder(String a_id, Long a_treesize, Boolean a_isgroupaware, String a_rawfoldername, Boolean a_isbackup, Boolean a_isorigdeleted, Boolean a_ispublic, String a_createdtime, String a_markid, String a_contributor) {
        f_id = a_id;
        f_treesize = a_treesize;
        f_isgroupaware = a_isgroupaware;
        f_rawfoldername = a_rawfoldername;
        f_isbackup = a_isbackup;
        f_isorigdeleted = a_isorigdeleted;
        f_ispublic = a_ispublic;
        f_createdtime = a_createdtime;
        f_markid = a_markid;
        f_contributor = a_contributor;
    }

    /**
     * Copies each field reference. String, Long and Boolean are immutable, so later setter calls
     * on either instance never affect the other. A null argument throws NullPointerException on
     * the first read.
     */
    public SimplifyFolder(SimplifyFolder that) {
        this.f_id = that.f_id;
        this.f_treesize = that.f_treesize;
        this.f_isgroupaware = that.f_isgroupaware;
        this.f_rawfoldername = that.f_rawfoldername;
        this.f_isbackup = that.f_isbackup;
        this.f_isorigdeleted = that.f_isorigdeleted;
        this.f_ispublic = that.f_ispublic;
        this.f_createdtime = that.f_createdtime;
        this.f_markid = that.f_markid;
        this.f_contributor = that.f_contributor;
    }

    public String getId() {
        return f_id;
    }

    public Long getTreesize() {
        return f_treesize;
    }

    public Boolean getIsgroupaware() {
        return f_isgroupaware;
    }

    public String getRawfoldername() {
        return f_rawfoldername;
    }

    public Boolean getIsbackup() {
        return f_isbackup;
    }

    public Boolean getIsorigdeleted() {
        return f_isorigdeleted;
    }

    public Boolean getIspublic() {
        return f_ispublic;
    }

    public String getCreatedtime() {
        return f_createdtime;
    }

    public String getMarkid() {
        return f_markid;
    }

    public String getContributor() {
        return f_contributor;
    }

    public void setId(String a_id) {
        f_id = a_id;
    }

    public void setTreesize(Long a_treesize) {
        f_treesize = a_treesize;
    }

    public void setIsgroupaware(Boolean a_isgroupaware) {
        f_isgroupaware = a_isgroupaware;
    }

    public void setRawfoldername(String a_rawfoldername) {
        f_rawfoldername = a_rawfoldername;
    }

    public void setIsbackup(Boolean a_isbackup) {
        f_isbackup = a_isbackup;
    }

    public void setIsorigdeleted(Boolean a_isorigdeleted) {
        f_isorigdeleted = a_isorigdeleted;
    }

    public void setIspublic(Boolean a_ispublic) {
        f_ispublic = a_ispublic;
    }

    public void setCreatedtime(String a_createdtime) {
        f_createdtime = a_createdtime;
    }

    public void setMarkid(String a_markid) {
        f_markid = a_markid;
    }

    public void setContributor(String a_contributor) {
        f_contributor = a_contributor;
    }

    /**
     * Builds a one-line description listing every field in declaration order, with unset fields
     * printed as the text null. For example, a folder with only id "f1" starts "SimplifyFolder=>
     * id:f1 treesize:null".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SimplifyFolder=>");
        sb.append(" id:");
        sb.append(f_id);
        sb.append(" treesize:");
        sb.append(f_treesize);
        sb.append(" isgroupaware:");
        sb.append(f_isgroupaware);
        sb.append(" rawfoldername:");
        sb.append(f_rawfoldername);
        sb.append(" isbackup:");
        sb.append(f_isbackup);
        sb.append(" isorigdeleted:");
        sb.append(f_isorigdeleted);
        sb.append(" ispublic:");
        sb.append(f_ispublic);
        sb.append(" createdtime:");
        sb.append(f_createdtime);
        sb.append(" markid:");
        sb.append(f_markid);
        sb.append(" contributor:");
        sb.append(f_contributor);
        return sb.toString();
    }
}
