/*
 * Holds four optional string fields describing a contact, each null until set. ContactStaxUtil
 * writes only non-null fields to XML and restores absent ones as null. The copy constructor copies
 * field references, which for immutable strings gives an independent copy.
 */
package com.zallenor.api.serviceportal;

public class Contact {

    private String f_userid = null;
    private String f_email = null;
    private String f_status = null;
    private String f_servicegateway = null;

    public Contact() {
    }

    public Contact(String a_userid, String a_email, String a_status, String a_servicegateway) {
        this.f_userid = a_userid;
        this.f_email = a_email;
        this.f_status = a_status;
        this.f_servicegateway = a_servicegateway;
    }

    public Contact(Contact that) {
        this.f_userid = that.f_userid;
        this.f_email = that.f_email;
        this.f_status = that.f_status;
        this.f_servicegateway = that.f_servicegateway;
    }

    public String getUserid() {
        return this.f_userid;
    }

    public String getEmail() {
        return this.f_email;
    }

    public String getStatus() {
        return this.f_status;
    }

    public String getServicegateway() {
        return this.f_servicegateway;
    }

    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }

    public void setEmail(String a_email) {
        this.f_email = a_email;
    }

    public void setStatus(String a_status) {
        this.f_status = a_status;
    }

    public void setServicegateway(String a_servicegateway) {
        this.f_servicegateway = a_servicegateway;
    }

    @Override
    public String toString() {
        // Unset fields print as null, so a default Contact gives "Contact=> userid:null email:null
        // status:null servicegateway:null".
        StringBuilder sb = new StringBuilder("Contact=>");

        sb.append(" userid:").append(f_userid);
        sb.append(" email:").append(f_email);
        sb.append(" status:").append(f_status);
        sb.append(" servicegateway:").append(f_servicegateway);

        return sb.toString();
    }
}
