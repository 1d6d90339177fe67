/*
 * Holds the customer id, device id, device ticket and a list of paired user ids for an update
 * request, as a mutable value object with no checks on any value.
 */
package com.brireria.client.asus_aae;

import java.util.ArrayList;

/*
	This is the class of usbindtodevice_update parameter request
*/
public class UserBindToDevice_UpdateRequest {
		
	private String f_cusid;
	private String f_deviceid;
	private String f_deviceticket;
	/**
	 * Null by default; the list is stored by reference, not copied.
	 */
	private ArrayList<String> f_paireduser_userid;
	
	public UserBindToDevice_UpdateRequest()
	{
		f_cusid = null;
		f_deviceid = null;
		f_deviceticket = null;
		f_paireduser_userid = null;
	}
	
	public UserBindToDevice_UpdateRequest(String a_cusid,String a_deviceid,String a_deviceticket,ArrayList<String> a_paireduser_userid) {
		f_cusid = a_cusid;
		f_deviceid = a_deviceid;
		f_deviceticket = a_deviceticket;
		f_paireduser_userid = a_paireduser_userid;
	}
	
	/**
	 * Copies references only, so the copy and the source share one paired-user list, and a change
	 * to that list through either is seen by both.
	 */
	public UserBindToDevice_UpdateRequest(UserBindToDevice_UpdateRequest that) {
		f_cusid = that.f_cusid;
		f_deviceid = that.f_deviceid;
		f_deviceticket = that.f_deviceticket;
		f_paireduser_userid = that.f_paireduser_userid;
	}
	
	public String getCusid()
	{
		return f_cusid;
	}
	
	public String getDeviceid()
	{
		return f_deviceid;
	}
	
	public String getDeviceticket()
	{
		return f_deviceticket;
	}
	
	public ArrayList<String> getPaireduser_userid()
	{
		return f_paireduser_userid;
	}
	
	public void setCusid(String a_cusid)
	{
		f_cusid = a_cusid;
	}
	
	public void setDeviceid(String a_deviceid)
	{
		f_deviceid = a_deviceid;
	}
	
	public void setDeviceticket(String a_deviceticket)
	{
		f_deviceticket = a_deviceticket;
	}
	
	public void setPaireduser_userid(ArrayList<String> a_paireduser_userid)
	{
		f_paireduser_userid = a_paireduser_userid;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("UserBindToDevice_UpdateRequest=>");
		sb.append(" cusid:").append(f_cusid);
		sb.append(" deviceid:").append(f_deviceid);
		sb.append(" deviceticket:").append(f_deviceticket);
		// The list is printed through its own toString, so a list holding a and b prints as [a,
		// b], and a null list prints as null.
		sb.append(" paireduser_userid:").append(f_paireduser_userid);
		return sb.toString();
	}
}
