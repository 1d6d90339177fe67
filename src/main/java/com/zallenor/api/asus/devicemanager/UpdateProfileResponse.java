/*
 * Mutable holder for the result of a profile update: a numeric status plus deviceticketexpiretime
 * and time strings.
 */
package com.zallenor.api.asus.devicemanager;

public class UpdateProfileResponse{
	/**
	 * Defaults to 0, so a response whose status was never set or parsed cannot be told apart from
	 * one that reported 0.
	 */
	private int f_status = 0;
	private java.lang.String f_deviceticketexpiretime = null;
	private java.lang.String f_time = null;
	public UpdateProfileResponse(){}
	public UpdateProfileResponse(
		final int a_status , 
		final java.lang.String a_deviceticketexpiretime , 
		final java.lang.String a_time 
	){
		this.f_status = a_status;
		this.f_deviceticketexpiretime = a_deviceticketexpiretime;
		this.f_time = a_time;
	}
	/**
	 * Copies all three fields; the strings are immutable, so the copy does not change when that is
	 * later changed through its setters.
	 */
	public UpdateProfileResponse( final com.zallenor.api.asus.devicemanager.UpdateProfileResponse that ){
		this.f_status = that.f_status;
		this.f_deviceticketexpiretime = that.f_deviceticketexpiretime;
		this.f_time = that.f_time;
	}
	public int getStatus(){
		return f_status;
	}
	public java.lang.String getDeviceticketexpiretime(){
		return f_deviceticketexpiretime;
	}
	public java.lang.String getTime(){
		return f_time;
	}
	public void setStatus( final int a_status ){
		this.f_status = a_status;
	}
	public void setDeviceticketexpiretime( final java.lang.String a_deviceticketexpiretime ){
		this.f_deviceticketexpiretime = a_deviceticketexpiretime;
	}
	public void setTime( final java.lang.String a_time ){
		this.f_time = a_time;
	}
	/**
	 * Null strings print as "null", e.g. "UpdateProfileResponse=> status:0
	 * deviceticketexpiretime:null time:null".
	 */
	@Override
	public java.lang.String toString(){
		final StringBuilder sb = new StringBuilder( "UpdateProfileResponse=>" );
		sb.append( " status:" ).append( f_status );
		sb.append( " deviceticketexpiretime:" ).append( f_deviceticketexpiretime );
		sb.append( " time:" ).append( f_time );
		return sb.toString();
	}
}
