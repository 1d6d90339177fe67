/*
 * Mutable holder for an owner-update request. It carries a user id string, a folder id as a boxed
 * Long that may be null, and an integer isownervalue that defaults to 0. The constructors and
 * setters store values without validation.
 */
package com.zallenor.api.projectspace;

public class UpdateOwnerRequest {

    private String f_userid = null;
    private Long f_folderid = null;
    private int f_isownervalue = 0;

    public UpdateOwnerRequest() {
    }

    public UpdateOwnerRequest(String a_userid, Long a_folderid, int a_isownervalue) {
        f_userid = a_userid;
        f_folderid = a_folderid;
        f_isownervalue = a_isownervalue;
    }

    /**
     * All three fields are immutable or primitive, so the copy is independent of the original.
     */
    public UpdateOwnerRequest(UpdateOwnerRequest that) {
        this.f_userid = that.f_userid;
        this.f_folderid = that.f_folderid;
        this.f_isownervalue = that.f_isownervalue;
    }

    public String getUserid() {
        return this.f_userid;
    }

    public Long getFolderid() {
        return this.f_folderid;
    }

    public int getIsownervalue() {
        return this.f_isownervalue;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setFolderid(Long a_folderid) {
        this.f_folderid = a_folderid;
    }

    public void setIsownervalue(int a_isownervalue) {
        this.f_isownervalue = a_isownervalue;
    }

    /**
     * An unset userid or folderid prints as "null", while isownervalue always prints as a number.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateOwnerRequest=>");
        sb.append(" userid:").append(this.f_userid);
        sb.append(" folderid:").append(this.f_folderid);
        sb.append(" isownervalue:").append(this.f_isownervalue);
        return sb.toString();
    }
}
