/*
 * Holds the fields of a propfind reply as a plain mutable bean, with defaults, a full constructor,
 * a copy constructor and a getter and setter per field. PropfindResponseStaxUtil reads the getters
 * to write XML and calls the full constructor to build a response from parsed XML. updateToken
 * hands the scrip value on to a service-gateway token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class PropfindResponse {


    private int f_status = 0;

    private boolean f_isencrypt = false;

    private long f_size = 0;

    private String f_scrip = null;

    private String f_type = null;

    /**
     * Boxed so an absent id can stay null, which lets the response writers omit the id element;
     * status and size are primitives and can only default to 0.
     */
    private Long f_id = null;

    private String f_attribute = null;

    private String f_message = null;

    private boolean f_isgroupaware = false;

    private String f_owner = null;


    public PropfindResponse() {
    }

    /**
     * Arguments follow the field order, and several share the type String or boolean, so swapping
     * two of them still compiles; match callers against the parameter names.
     */
    public PropfindResponse(
            int a_status,
            boolean a_isencrypt,
            long a_size,
            String a_scrip,
            String a_type,
            Long a_id,
            String a_attribute,
            String a_message,
            boolean a_isgroupaware,
            String a_owner
    ) {
        this.f_status = a_status;
        this.f_isencrypt = a_isencrypt;
        this.f_size = a_size;
        this.f_scrip = a_scrip;
        this.f_type = a_type;
        this.f_id = a_id;
        this.f_attribute = a_attribute;
        this.f_message = a_message;
        this.f_isgroupaware = a_isgroupaware;
        this.f_owner = a_owner;

    }

    /**
     * Copies field by field, sharing the String and Long references with that; a null that throws
     * NullPointerException.
     */
    public PropfindResponse(PropfindResponse that) {
        this.f_status = that.f_status;
        this.f_isencrypt = that.f_isencrypt;
        this.f_size = that.f_size;
        this.f_scrip = that.f_scrip;
        this.f_type = that.f_type;
        this.f_id = that.f_id;
        this.f_attribute = that.f_attribute;
        this.f_message = that.f_message;
        this.f_isgroupaware = that.f_isgroupaware;
        this.f_owner = that.f_owner;

    }


    public int getStatus() {
        return f_status;
    }

    public boolean getIsencrypt() {
        return f_isencrypt;
    }

    public long getSize() {
        return f_size;
    }

    public String getScrip() {
        return f_scrip;
    }

    public String getType() {
        return f_type;
    }

    public Long getId() {
        return f_id;
    }

    public String getAttribute() {
        return f_attribute;
    }

    public String getMessage() {
        return f_message;
    }

    public boolean getIsgroupaware() {
        return f_isgroupaware;
    }

    public String getOwner() {
        return f_owner;
    }


    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setIsencrypt(boolean a_isencrypt) {
        f_isencrypt = a_isencrypt;
    }

    public void setSize(long a_size) {
        f_size = a_size;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setType(String a_type) {
        f_type = a_type;
    }

    public void setId(Long a_id) {
        f_id = a_id;
    }

    public void setAttribute(String a_attribute) {
        f_attribute = a_attribute;
    }

    public void setMessage(String a_message) {
        f_message = a_message;
    }

    public void setIsgroupaware(boolean a_isgroupaware) {
        f_isgroupaware = a_isgroupaware;
    }

    public void setOwner(String a_owner) {
        f_owner = a_owner;
    }



    /**
     * Passes only the scrip to sgtoken.setScrip, null included; a null sgtoken throws
     * NullPointerException.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }

    /**
     * Null fields print as the text null; a default instance gives "PropfindResponse=> status:0
     * isencrypt:false size:0 scrip:null" and so on through owner:null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("PropfindResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" isencrypt:").append(f_isencrypt);
        sb.append(" size:").append(f_size);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" type:").append(f_type);
        sb.append(" id:").append(f_id);
        sb.append(" attribute:").append(f_attribute);
        sb.append(" message:").append(f_message);
        sb.append(" isgroupaware:").append(f_isgroupaware);
        sb.append(" owner:").append(f_owner);

        return sb.toString();
    }

}
