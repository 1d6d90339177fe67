/*
 * Mutable holder for one int status, 0 by default or when built with the no-argument constructor.
 * The copy constructor copies the value, and toString renders, for example, "DeleteAdminResponse=>
 * status:2".
 */
package com.zallenor.api.managerstudio;

public class DeleteAdminResponse  {



    private int f_status = 0;



    public DeleteAdminResponse() {
    }


    public DeleteAdminResponse(int a_status) {
        f_status = a_status;
    }


    public DeleteAdminResponse(DeleteAdminResponse that) {
        f_status = that.f_status;
    }


    public int getStatus() {
        return f_status;
    }


    public void setStatus(int a_status) {
        this.f_status = a_status;
    }



    public String toString() {
        StringBuilder sb = new StringBuilder("DeleteAdminResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }

}
