/*
 * Carries the single integer status of a delete-attachable-area-member response. The status is 0
 * unless it is set through the constructor or setStatus. The copy constructor copies that one
 * value.
 */
package com.zallenor.api.serviceportal;

public class DeleteAttachableAreaMemberResponse {

    private int f_status = 0;

    public DeleteAttachableAreaMemberResponse() {
    }

    public DeleteAttachableAreaMemberResponse(int a_status) {
        f_status = a_status;
    }

    public DeleteAttachableAreaMemberResponse(DeleteAttachableAreaMemberResponse that) {
        this.f_status = that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteAttachableAreaMemberResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
