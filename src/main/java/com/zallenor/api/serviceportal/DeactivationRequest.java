/*
 * Holds a deactivation request as six optional strings and an int status; the strings are null and
 * the status is 0 until set. The field named reveiver is read and written under that spelling,
 * through getReveiver and setReveiver and in the toString output.
 */
package com.zallenor.api.serviceportal;

public class DeactivationRequest {

    private String f_account = null;
    private String f_service = null;
    private String f_sender = null;
    private String f_reveiver = null;
    private String f_type = null;
    private String f_uri = null;
    private int f_status = 0;

    public DeactivationRequest() {
    }

    /**
     * Takes values in field order: account, service, sender, reveiver, type, uri, status. All but
     * status are strings, so swapping two string arguments still compiles and silently stores them
     * in the wrong fields.
     */
    public DeactivationRequest(String a_account, String a_service, String a_sender, String a_reveiver,
                               String a_type, String a_uri, int a_status) {
        this.f_account = a_account;
        this.f_service = a_service;
        this.f_sender = a_sender;
        this.f_reveiver = a_reveiver;
        this.f_type = a_type;
        this.f_uri = a_uri;
        this.f_status = a_status;
    }

    /**
     * Copies every field; the strings are shared references, which is enough because strings are
     * immutable.
     */
    public DeactivationRequest(DeactivationRequest that) {
        this.f_account = that.f_account;
        this.f_service = that.f_service;
        this.f_sender = that.f_sender;
        this.f_reveiver = that.f_reveiver;
        this.f_type = that.f_type;
        this.f_uri = that.f_uri;
        this.f_status = that.f_status;
    }

    public String getAccount() {
        return this.f_account;
    }

    public String getService() {
        return this.f_service;
    }

    public String getSender() {
        return this.f_sender;
    }

    public String getReveiver() {
        return this.f_reveiver;
    }

    public String getType() {
        return this.f_type;
    }

    public String getUri() {
        return this.f_uri;
    }

    public int getStatus() {
        return this.f_status;
    }

    public void setAccount(String a_account) {
        this.f_account = a_account;
    }

    public void setService(String a_service) {
        this.f_service = a_service;
    }

    public void setSender(String a_sender) {
        this.f_sender = a_sender;
    }

    public void setReveiver(String a_reveiver) {
        this.f_reveiver = a_reveiver;
    }

    public void setType(String a_type) {
        this.f_type = a_type;
    }

    public void setUri(String a_uri) {
        this.f_uri = a_uri;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order and prints unset strings as null. A default object
        // gives "DeactivationRequest=> account:null service:null sender:null reveiver:null
        // type:null uri:null status:0".
        StringBuilder sb = new StringBuilder("DeactivationRequest=>");

        sb.append(" account:").append(f_account);
        sb.append(" service:").append(f_service);
        sb.append(" sender:").append(f_sender);
        sb.append(" reveiver:").append(f_reveiver);
        sb.append(" type:").append(f_type);
        sb.append(" uri:").append(f_uri);
        sb.append(" status:").append(f_status);

        return sb.toString();
    }
}
