/*
 * Mutable pair of a string id, null by default, and an int privilege, 0 by default, with
 * no-argument, all-field and copy constructors, getters, setters and a toString.
 */
package com.zallenor.api.projectspace;

public class VenderBase {

    private String f_id = null;
    private int f_privilege = 0;


    public VenderBase() {
    }

    public VenderBase(String a_id, int a_privilege ) {
        this.f_id = a_id;
        this.f_privilege = a_privilege;
    }

    /**
     * The copy shares the id reference, which is fine because String is immutable; a null argument
     * throws NullPointerException.
     */
    public VenderBase(VenderBase that) {
        this.f_id = that.f_id;
        this.f_privilege = that.f_privilege;
    }

    public String getId() {
        return this.f_id;
    }

    public int getPrivilege() {
        return this.f_privilege;
    }

    public void setId(String a_id) {
        this.f_id = a_id;
    }

    public void setPrivilege(int a_privilege) {
        this.f_privilege = a_privilege;
    }

    /**
     * An unset id prints as "null", e.g. "VenderBase=> id:null privilege:0".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VenderBase=>");
        sb.append(" id:").append(this.f_id);
        sb.append(" privilege:").append(this.f_privilege);
        return sb.toString();
    }
}
