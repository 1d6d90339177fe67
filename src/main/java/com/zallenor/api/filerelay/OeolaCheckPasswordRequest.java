/*
 * Mutable request holder carrying one string, suri, which starts as null. The copy constructor
 * copies that reference, and toString prints it after a suri label.
 */
package com.zallenor.api.filerelay;

public class OeolaCheckPasswordRequest {
	private String	f_suri = null;

	public OeolaCheckPasswordRequest(){
	}

	public OeolaCheckPasswordRequest(String a_suri){
		f_suri = a_suri;
	}

	public OeolaCheckPasswordRequest(OeolaCheckPasswordRequest that) {
		this.f_suri = that.f_suri;

	}

	public String getSuri() {
		return f_suri;
	}
	
	public void setSuri(String a_suri) {
		f_suri = a_suri;
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("OeolaCheckPasswordRequest=>");
		sb.append(" suri:").append(f_suri);
		return sb.toString();
	}
}
