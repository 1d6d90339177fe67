/*
 * Mutable holder for a reset-attachable-area request: userid and password strings and a boxed Long
 * attachableareaid, each null until set; ResetAttachableAreaRequestStaxUtil converts it to and
 * from XML.
 */
package com.zallenor.api.serviceportal;

public class ResetAttachableAreaRequest {
    // instance fields
    private String f_userid = null;
    private String f_password = null;
    /**
     * Boxed so an absent id stays null instead of 0; both XML writers leave it out when it is
     * null.
     */
    private Long f_attachableareaid = null;

    // constructors
    public ResetAttachableAreaRequest() {
    }

    public ResetAttachableAreaRequest(String a_userid, String a_password, Long a_attachableareaid) {
        f_userid = a_userid;
        f_password = a_password;
        f_attachableareaid = a_attachableareaid;
    }

    /**
     * Copies each field, so later setter calls on either object do not affect the other.
     */
    public ResetAttachableAreaRequest(ResetAttachableAreaRequest that) {
        f_userid = that.f_userid;
        f_password = that.f_password;
        f_attachableareaid = that.f_attachableareaid;
    }

    // getters
    public String getUserid() {
        return f_userid;
    }

    public String getPassword() {
        return f_password;
    }

    public Long getAttachableareaid() {
        return f_attachableareaid;
    }

    // setters
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setPassword(String a_password) {
        f_password = a_password;
    }

    public void setAttachableareaid(Long a_attachableareaid) {
        f_attachableareaid = a_attachableareaid;
    }

    // others
     @Override
     public String toString() {
         // A new instance prints as ResetAttachableAreaRequest=> userid:null password:null
         // attachableareaid:null.
         StringBuilder sb = new StringBuilder("ResetAttachableAreaRequest=>");
         sb.append(" userid:").append(f_userid);
         sb.append(" password:").append(f_password);
         sb.append(" attachableareaid:").append(f_attachableareaid);
         return sb.toString();
     }

}
