/*
 * Mutable holder for the cusid, device id and device ticket of a user-bind-to-device-list request;
 * each starts null and is set through the constructor or the setters.
 */
package com.zallenor.api.asus.devicemanager;

public class UserBindToDeviceListRequest{
	private java.lang.String f_cusid = null;
	private java.lang.String f_deviceid = null;
	private java.lang.String f_deviceticket = null;
	public UserBindToDeviceListRequest(){}
	public UserBindToDeviceListRequest(
		final java.lang.String a_cusid , 
		final java.lang.String a_deviceid , 
		final java.lang.String a_deviceticket 
	){
		this.f_cusid = a_cusid;
		this.f_deviceid = a_deviceid;
		this.f_deviceticket = a_deviceticket;
	}
	/**
	 * Copies the three references; since String is immutable, the copy does not change when that
	 * is later changed through its setters.
	 */
	public UserBindToDeviceListRequest( final com.zallenor.api.asus.devicemanager.UserBindToDeviceListRequest that ){
		this.f_cusid = that.f_cusid;
		this.f_deviceid = that.f_deviceid;
		this.f_deviceticket = that.f_deviceticket;
	}
	public java.lang.String getCusid(){
		return f_cusid;
	}
	public java.lang.String getDeviceid(){
		return f_deviceid;
	}
	public java.lang.String getDeviceticket(){
		return f_deviceticket;
	}
	public void setCusid( final java.lang.String a_cusid ){
		this.f_cusid = a_cusid;
	}
	public void setDeviceid( final java.lang.String a_deviceid ){
		this.f_deviceid = a_deviceid;
	}
	public void setDeviceticket( final java.lang.String a_deviceticket ){
		this.f_deviceticket = a_deviceticket;
	}
	/**
	 * Null fields print as "null", e.g. "UserBindToDeviceListRequest=> cusid:null deviceid:d1
	 * deviceticket:null".
	 */
	@Override
	public java.lang.String toString(){
		final StringBuilder sb = new StringBuilder( "UserBindToDeviceListRequest=>" );
		sb.append( " cusid:" ).append( f_cusid );
		sb.append( " deviceid:" ).append( f_deviceid );
		sb.append( " deviceticket:" ).append( f_deviceticket );
		return sb.toString();
	}
}
