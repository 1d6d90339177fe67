/*
 * Holds the result of an address-info call, an integer status and a list of AddressInfo entries,
 * with accessors and a copy constructor. Both non-default constructors store the given list
 * reference without copying it, so a change to the list through one object shows in the other.
 */
package com.zallenor.api.omniutils;

import java.util.ArrayList;

public class GetAddressInfoResponse {
	/**
	 * The defaults stay in place only with the no-argument constructor, because the reader in
	 * GetAddressInfoResponseStaxUtil always passes a list, even an empty one.
	 */
	private int f_status = 0;
	private  ArrayList<AddressInfo> f_addressinfo = null;

	public GetAddressInfoResponse() {
	}

	public GetAddressInfoResponse(int a_status, ArrayList<AddressInfo> a_addressinfo) {
		this.f_status = a_status;
		this.f_addressinfo = a_addressinfo;
	}

	public GetAddressInfoResponse(GetAddressInfoResponse that) {
		this.f_status = that.f_status;
		this.f_addressinfo = that.f_addressinfo;
	}

	public int getStatus() {
		return f_status;
	}

	public ArrayList<AddressInfo> getAddressinfo() {
		return f_addressinfo;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setAddressinfo(ArrayList<AddressInfo> a_addressinfo) {
		this.f_addressinfo = a_addressinfo;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("GetAddressInfoResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" addressinfo:").append(this.f_addressinfo);
		return sb.toString();
	}
}
