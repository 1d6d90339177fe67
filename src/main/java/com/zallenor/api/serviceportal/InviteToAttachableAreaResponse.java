/*
 * Holds the single integer status returned for an invite-to-attachable-area call, which is 0 when
 * built with no arguments. The copy constructor copies that value, and toString renders it as
 * "InviteToAttachableAreaResponse=> status:N".
 */
package com.zallenor.api.serviceportal;

public class InviteToAttachableAreaResponse {

    private int f_status = 0;

    public InviteToAttachableAreaResponse() {
    }

    public InviteToAttachableAreaResponse(int a_status) {
        f_status = a_status;
    }

    public InviteToAttachableAreaResponse(InviteToAttachableAreaResponse that) {
        f_status = that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InviteToAttachableAreaResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
