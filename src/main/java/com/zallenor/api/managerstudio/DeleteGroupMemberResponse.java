/*
 * Mutable holder for a single int status that starts at 0. The copy constructor copies it, and
 * toString renders, for example, "DeleteGroupMemberResponse=> status:1" when the status is 1.
 */
package com.zallenor.api.managerstudio;

public class DeleteGroupMemberResponse  {



    private int f_status = 0;



    public DeleteGroupMemberResponse() {
    }


    public DeleteGroupMemberResponse(int a_status) {
        f_status = a_status;
    }


    public DeleteGroupMemberResponse(DeleteGroupMemberResponse that) {
        f_status = that.f_status;
    }


    public int getStatus() {
        return f_status;
    }


    public void setStatus(int a_status) {
        this.f_status = a_status;
    }



    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteGroupMemberResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }

}
