/*
 * Request model for leaving an attachable area, carrying a user id, a password and a boxed Long
 * area id. All three fields start as null, so an id that was never set can be told apart from any
 * numeric id, including 0. The copy constructor copies each field as is, and toString prints all
 * three values, password included, after "LeaveAttachableAreaRequest=>".
 */
package com.zallenor.api.serviceportal;

public class LeaveAttachableAreaRequest {

    private String f_userid = null;
    private String f_password = null;
    private Long f_attachableareaid = null;

    public LeaveAttachableAreaRequest() {
    }

    public LeaveAttachableAreaRequest(String a_userid, String a_password, Long a_attachableareaid) {
        f_userid = a_userid;
        f_password = a_password;
        f_attachableareaid = a_attachableareaid;
    }

    public LeaveAttachableAreaRequest(LeaveAttachableAreaRequest that) {
        f_userid = that.f_userid;
        f_password = that.f_password;
        f_attachableareaid = that.f_attachableareaid;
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

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setPassword(String a_password) {
        f_password = a_password;
    }

    public void setAttachableareaid(Long a_attachableareaid) {
        f_attachableareaid = a_attachableareaid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LeaveAttachableAreaRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" password:").append(f_password);
        sb.append(" attachableareaid:").append(f_attachableareaid);
        return sb.toString();
    }
}
