/*
 * Holds four service endpoints as plain strings: file relay, info relay, service gateway and
 * service portal. They are set through the four-argument constructor or through setters, and
 * toString prints them under their short field names.
 */
package com.zallenor.api.filerelay.filesystem;

public class ServerInfo {

	private String sp;
	private String sg;
	private String ir;
	private String fr;

	/**
	 * Leaves every endpoint null until its setter is called.
	 */
	public ServerInfo() {
		
	}
	
	/**
	 * Arguments run file relay, info relay, service gateway, service portal, the reverse of the
	 * field declarations, so positional callers must follow this signature.
	 */
	public ServerInfo(String filerelay, String inforelay, String servicegateway, String serviceportal) {
		this.fr = filerelay;
		this.ir = inforelay;
		this.sg = servicegateway;
		this.sp = serviceportal;
	}
	
	public String getServicePortal() {
		return sp;
	}

	public void setServicePortal(String servicePortal) {
		this.sp = servicePortal;
	}

	public String getServicegateway() {
		return sg;
	}

	public void setServiceGateway(String serviceGateway) {
		this.sg = serviceGateway;
	}

	public String getInforelay() {
		return ir;
	}

	public void setInforelay(String inforelay) {
		this.ir = inforelay;
	}

	public String getFilerelay() {
		return fr;
	}

	public void setFilerelay(String filerelay) {
		this.fr = filerelay;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[ServerInfo: sp:").append(sp).append(" sg:").append(sg);
		sb.append(" ir:").append(ir).append(" fr:").append(fr).append("]"); 
		return sb.toString();
	}
}
