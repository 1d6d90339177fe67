/*
 * Mutable holder for the four values of an update-profile request: a cusid, a device id, a device
 * ticket and a Profile, each null until it is set through the constructor or a setter.
 */
package com.zallenor.api.asus.devicemanager;

public class UpdateProfileRequest{
	private java.lang.String f_cusid = null;
	private java.lang.String f_deviceid = null;
	private java.lang.String f_deviceticket = null;
	private com.zallenor.api.asus.devicemanager.Profile f_profile = null;
	public UpdateProfileRequest(){}
	public UpdateProfileRequest(
		final java.lang.String a_cusid , 
		final java.lang.String a_deviceid , 
		final java.lang.String a_deviceticket , 
		final com.zallenor.api.asus.devicemanager.Profile a_profile 
	){
		this.f_cusid = a_cusid;
		this.f_deviceid = a_deviceid;
		this.f_deviceticket = a_deviceticket;
		this.f_profile = a_profile;
	}
	/**
	 * Only the field references are copied, so the new request shares the same Profile instance
	 * with that rather than holding a copy of it.
	 */
	public UpdateProfileRequest( final com.zallenor.api.asus.devicemanager.UpdateProfileRequest that ){
		this.f_cusid = that.f_cusid;
		this.f_deviceid = that.f_deviceid;
		this.f_deviceticket = that.f_deviceticket;
		this.f_profile = that.f_profile;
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
	public com.zallenor.api.asus.devicemanager.Profile getProfile(){
		return f_profile;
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
	public void setProfile( final com.zallenor.api.asus.devicemanager.Profile a_profile ){
		this.f_profile = a_profile;
	}
	/**
	 * Null fields print as "null", and the profile is rendered by its own toString, e.g.
	 * "UpdateProfileRequest=> cusid:c1 deviceid:null deviceticket:null profile:null".
	 */
	@Override
	public java.lang.String toString(){
		final StringBuilder sb = new StringBuilder( "UpdateProfileRequest=>" );
		sb.append( " cusid:" ).append( f_cusid );
		sb.append( " deviceid:" ).append( f_deviceid );
		sb.append( " deviceticket:" ).append( f_deviceticket );
		sb.append( " profile:" ).append( f_profile );
		return sb.toString();
	}
}
