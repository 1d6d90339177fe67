/*
 * Mutable holder for one brand string, which defaults to null, is copied by the copy constructor
 * and is shown by toString as RequestSharedTokenRequest=> brand:<value>.
 */
package com.zallenor.api.servicegateway;

public class RequestSharedTokenRequest {
	private String f_brand = null;

	public RequestSharedTokenRequest() {
	}

	public RequestSharedTokenRequest(String a_brand) {
		this.f_brand = a_brand;
	}

	public RequestSharedTokenRequest(RequestSharedTokenRequest that) {
		this.f_brand = that.f_brand;
	}

	public String getBrand() {
		return this.f_brand;
	}

	public void setBrand(String a_brand) {
		this.f_brand = a_brand;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RequestSharedTokenRequest=>");
		sb.append(" brand:").append(this.f_brand);
		return sb.toString();
	}
}
