/*
 * Holds the single integer status returned by the password update call; the no-argument
 * constructor starts it at 0, and toString gives, for example, "UpdatePasswordResponse=>
 * status:0".
 */
package com.zallenor.api.serviceportal;

public class UpdatePasswordResponse {
  
    private int     f_status;


    public UpdatePasswordResponse() {
	
	f_status=0;
}

    public UpdatePasswordResponse(int a_status) {

        f_status=a_status;
}


    public UpdatePasswordResponse(UpdatePasswordResponse that) {

        f_status = that.f_status;
}


    public int getStatus() {

        return f_status;
}


    public void setStatus(int a_status) {


        f_status = a_status;
}


public String toString() {

	StringBuilder sb = new StringBuilder("UpdatePasswordResponse" + "=>");
	sb.append(" status:").append(f_status );

	return sb.toString();
}

}
