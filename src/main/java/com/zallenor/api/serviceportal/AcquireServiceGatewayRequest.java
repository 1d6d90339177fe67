/*
 * Plain holder for the areaid and brand strings, both null by default. The copy constructor copies
 * them field by field, and toString prints "AcquireServiceGatewayRequest=> areaid:x brand:y", with
 * a null field shown as "null".
 */
package com.zallenor.api.serviceportal;

public class AcquireServiceGatewayRequest {

	private String f_areaid = null;
	private String f_brand = null;
	
	public AcquireServiceGatewayRequest() {
		
	}
	
	public AcquireServiceGatewayRequest(String a_areaid, String a_brand) {
		
		this.f_areaid = a_areaid;
		this.f_brand = a_brand;
		
	}
	
	public AcquireServiceGatewayRequest(AcquireServiceGatewayRequest that) {
		
		this.f_areaid = that.f_areaid;
		this.f_brand = that.f_brand;
		
	}
	
	public String getAreaid() { return f_areaid; }
	public String getBrand() { return f_brand; }
	
	public void setAreaid(String a_areaid) { f_areaid = a_areaid; }
	public void setBrand(String a_brand) { f_brand = a_brand; }
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AcquireServiceGatewayRequest=>");
		sb.append(" areaid:").append(f_areaid);
		sb.append(" brand:").append(f_brand);
		return sb.toString();
	}
}
