/*
 * Holds one group's access-control data: a group id, display text, an isinheritance int, a
 * privilege string and a list of ACLEntry items. The class has only constructors, accessors and
 * toString, and it checks none of its values.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class GroupACLEntry {

    private String f_groupid = null;
    private String f_display = null;
    /**
     * Plain int defaulting to 0; the class does not limit its range.
     */
    private int f_isinheritance = 0;
    private String f_groupprivilege = null;
    /**
     * Null until set. getAcls hands out this same list, so changes made through it show up in the
     * entry.
     */
    private ArrayList<ACLEntry> f_acls = null;

    public GroupACLEntry() {
    }

    public GroupACLEntry(String a_groupid,
                         String a_display,
                         int a_isinheritance,
                         String a_groupprivilege,
                         ArrayList<ACLEntry> a_acls) {
        f_groupid = a_groupid;
        f_display = a_display;
        f_isinheritance = a_isinheritance;
        f_groupprivilege = a_groupprivilege;
        f_acls = a_acls;
    }

    /**
     * Shallow copy: both entries share one acls list, so adding to it or removing from it through
     * either entry affects both.
     */
    public GroupACLEntry(GroupACLEntry that) {
        this.f_groupid = that.f_groupid;
        this.f_display = that.f_display;
        this.f_isinheritance = that.f_isinheritance;
        this.f_groupprivilege = that.f_groupprivilege;
        this.f_acls = that.f_acls;
    }

    public String getGroupid() {
        return f_groupid;
    }

    public String getDisplay() {
        return f_display;
    }

    public int getIsinheritance() {
        return f_isinheritance;
    }

    public String getGroupprivilege() {
        return f_groupprivilege;
    }

    public ArrayList<ACLEntry> getAcls() {
        return f_acls;
    }

    public void setGroupid(String a_groupid) {
        f_groupid = a_groupid;
    }

    public void setDisplay(String a_display) {
        f_display = a_display;
    }

    public void setIsinheritance(int a_isinheritance) {
        f_isinheritance = a_isinheritance;
    }

    public void setGroupprivilege(String a_groupprivilege) {
        f_groupprivilege = a_groupprivilege;
    }

    public void setAcls(ArrayList<ACLEntry> a_acls) {
        f_acls = a_acls;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupACLEntry=>");
        sb.append(" groupid:").append(f_groupid);
        sb.append(" display:").append(f_display);
        sb.append(" isinheritance:").append(f_isinheritance);
        sb.append(" groupprivilege:").append(f_groupprivilege);
        // Appends the list through ArrayList.toString, which prints each ACLEntry's own toString,
        // or "null" when no list is set.
        sb.append(" acls:").append(f_acls);
        return sb.toString();
    }

}
