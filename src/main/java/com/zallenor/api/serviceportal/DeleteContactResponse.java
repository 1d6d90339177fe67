/*
 * Carries the integer status and optional text message of a delete-contact response. The status
 * defaults to 0 and the message to null. The copy constructor copies both values.
 */
package com.zallenor.api.serviceportal;

public class DeleteContactResponse {

    private int f_status = 0;
    private String f_message = null;

    public DeleteContactResponse() {
    }

    public DeleteContactResponse(int a_status, String a_message) {
        f_status = a_status;
        f_message = a_message;
    }

    public DeleteContactResponse(DeleteContactResponse that) {
        this.f_status = that.f_status;
        this.f_message = that.f_message;
    }

    public int getStatus() {
        return f_status;
    }

    public String getMessage() {
        return f_message;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setMessage(String a_message) {
        f_message = a_message;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteContactResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" message:").append(f_message);
        return sb.toString();
    }
}
