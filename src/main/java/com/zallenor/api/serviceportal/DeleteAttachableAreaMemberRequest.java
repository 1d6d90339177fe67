/*
 * Holds the values of a request to remove members from an attachable area: a user id, a password,
 * a numeric area id and a list of member user ids. Every field starts as null and is filled either
 * through the four-argument constructor or through the setters. The constructors and setters store
 * the references they are given. The copy constructor copies those references, so a copy and its
 * source share the same member list. toString prints every field by name.
 */
package com.zallenor.api.serviceportal;

import java.util.ArrayList;

public class DeleteAttachableAreaMemberRequest {

    private String f_userid = null;
    private String f_password = null;
    private Long f_attachableareaid = null;
    /**
     * One entry per member to remove. The no-arg constructor leaves this null, while
     * DeleteAttachableAreaMemberRequestStaxUtil.readFromXMLEvent always supplies a list, empty
     * when the document has no memberuserid elements.
     */
    private ArrayList<String> f_memberuserid = null;

    public DeleteAttachableAreaMemberRequest() {
    }

    public DeleteAttachableAreaMemberRequest(String a_userid, String a_password, Long a_attachableareaid, ArrayList<String> a_memberuserid) {
        f_userid = a_userid;
        f_password = a_password;
        f_attachableareaid = a_attachableareaid;
        f_memberuserid = a_memberuserid;
    }

    /**
     * Shallow copy: adding to or removing from the member list of either object changes the
     * other's as well.
     */
    public DeleteAttachableAreaMemberRequest(DeleteAttachableAreaMemberRequest that) {
        this.f_userid = that.f_userid;
        this.f_password = that.f_password;
        this.f_attachableareaid = that.f_attachableareaid;
        this.f_memberuserid = that.f_memberuserid;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getPassword() {
        return f_password;
    }

    public Long getAttachableareaid() {
        return f_attachableareaid;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this request.
     */
    public ArrayList<String> getMemberuserid() {
        return f_memberuserid;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setPassword(String a_password) {
        f_password = a_password;
    }

    public void setAttachableareaid(Long a_attachableareaid) {
        f_attachableareaid = a_attachableareaid;
    }

    public void setMemberuserid(ArrayList<String> a_memberuserid) {
        f_memberuserid = a_memberuserid;
    }

    /**
     * StringBuilder.append(Object) renders null fields as "null" and the list in ArrayList form,
     * for example " memberuserid:[u1, u2]".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteAttachableAreaMemberRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" password:").append(f_password);
        sb.append(" attachableareaid:").append(f_attachableareaid);
        sb.append(" memberuserid:").append(f_memberuserid);
        return sb.toString();
    }
}
