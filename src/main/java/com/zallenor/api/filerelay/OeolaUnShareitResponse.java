/*
 * Carries only an int status for an unshare reply, defaulting to 0, with a copy constructor and a
 * one-line toString such as "OeolaUnShareitResponse=> status:0".
 */
package com.zallenor.api.filerelay;

public class OeolaUnShareitResponse  {
     private int f_status = 0;
    public OeolaUnShareitResponse(){

    }

    public OeolaUnShareitResponse(int a_status) {
		f_status = a_status;        
    }

	public OeolaUnShareitResponse(OeolaUnShareitResponse that) {
		f_status = that.f_status;        
	}

	public int getStatus() {
       return f_status;
    }

    public void setStatus(int a_status) {
       f_status = a_status;
    }


    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("OeolaUnShareitResponse=>");

            sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
