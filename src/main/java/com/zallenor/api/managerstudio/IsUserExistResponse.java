/*
 * Holds the int status of an is-user-exist reply. It is 0 when not set, and
 * IsUserExistResponseStaxUtil always writes it, since an int cannot be null.
 */
package com.zallenor.api.managerstudio;

public class IsUserExistResponse  {



    private int f_status = 0;



    public IsUserExistResponse() {
    }


    public IsUserExistResponse(int a_status) {
        f_status = a_status;
    }


    public IsUserExistResponse(IsUserExistResponse that) {
        f_status = that.f_status;
    }


    public int getStatus() {
        return f_status;
    }


    public void setStatus(int a_status) {
        this.f_status = a_status;
    }



    public String toString() {
        StringBuilder sb = new StringBuilder("IsUserExistResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }

}
