/*
 * Mutable holder for one shared entry: a string id plus integer privilege and isgroup values,
 * which default to null, 0 and 0. SharedBaseStaxUtil reads and writes it as a shared element.
 */
package com.zallenor.api.projectspace;

public class SharedBase {

    private String f_id = null;
    private int f_privilege = 0;
    private int f_isgroup = 0;

    public SharedBase() {
    }

    public SharedBase(String a_id, int a_privilege, int a_isgroup) {
        f_id = a_id;
        f_privilege = a_privilege;
        f_isgroup = a_isgroup;
    }

    /**
     * Copies all three fields. The copy is independent of the original because a String is
     * immutable and the other two fields are primitives.
     */
    public SharedBase(SharedBase that) {
        this.f_id = that.f_id;
        this.f_privilege = that.f_privilege;
        this.f_isgroup = that.f_isgroup;
    }

    public String getId() {
        return this.f_id;
    }

    public int getPrivilege() {
        return this.f_privilege;
    }

    public int getIsgroup() {
        return this.f_isgroup;
    }

    public void setId(String a_id) {
        this.f_id = a_id;
    }

    public void setPrivilege(int a_privilege) {
        this.f_privilege = a_privilege;
    }

    public void setIsgroup(int a_isgroup) {
        this.f_isgroup = a_isgroup;
    }

    /**
     * An unset id prints as "null", while privilege and isgroup always print as numbers.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("SharedBase=>");
        sb.append(" id:").append(this.f_id);
        sb.append(" privilege:").append(this.f_privilege);
        sb.append(" isgroup:").append(this.f_isgroup);
        return sb.toString();
    }
}
