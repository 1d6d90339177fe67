/*
 * Holds a service name and a linked list of contact user ids for a delete-contact request. Both
 * fields start as null. The constructors and setters store the given references. The copy
 * constructor shares the list with its source, so a change to one list appears in both objects.
 * toString prints both fields, showing a null value as "null".
 */
package com.zallenor.api.serviceportal;

import java.util.LinkedList;

public class DeleteContactRequest {

    private String f_service = null;
    private LinkedList<String> f_contactuserid = null;

    public DeleteContactRequest() {
    }

    public DeleteContactRequest(String a_service, LinkedList<String> a_contactuserid) {
        f_service = a_service;
        f_contactuserid = a_contactuserid;
    }

    public DeleteContactRequest(DeleteContactRequest that) {
        this.f_service = that.f_service;
        this.f_contactuserid = that.f_contactuserid;
    }

    public String getService() {
        return f_service;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public LinkedList<String> getContactuserid() {
        return f_contactuserid;
    }

    public void setService(String a_service) {
        f_service = a_service;
    }

    public void setContactuserid(LinkedList<String> a_contactuserid) {
        f_contactuserid = a_contactuserid;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteContactRequest=>");
        sb.append(" service:").append(f_service);
        sb.append(" contactuserid:").append(f_contactuserid);
        return sb.toString();
    }
}
