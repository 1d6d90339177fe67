/*
 * Carries the five string inputs of an attachable-area initialisation request: userid, passwd,
 * areaguid, attachableareaname and devicemanagerhost. Values enter through the constructors or
 * setters and leave through the getters without any checks, so any of them may be null.
 */
package com.zallenor.api.serviceportal;

public class InitAttachableAreaRequest {

	private String f_userid = null;
	private String f_passwd = null;
	private String f_areaguid = null;
	private String f_attachableareaname = null;
	private String f_devicemanagerhost = null;

	public InitAttachableAreaRequest() {}

	/**
	 * Every argument is a String assigned by position, so swapped arguments compile and go
	 * unnoticed.
	 */
	public InitAttachableAreaRequest(String a_userid,String a_passwd,String a_areaguid,String a_attachableareaname,String a_devicemanagerhost) {
		f_userid = a_userid;
		f_passwd = a_passwd;
		f_areaguid = a_areaguid;
		f_attachableareaname = a_attachableareaname;
		f_devicemanagerhost = a_devicemanagerhost;
	}

	/**
	 * Copies the five references; String is immutable, so the two objects stay independent under
	 * later setter calls.
	 */
	public InitAttachableAreaRequest(InitAttachableAreaRequest that) {
		f_userid = that.f_userid;
		f_passwd = that.f_passwd;
		f_areaguid = that.f_areaguid;
		f_attachableareaname = that.f_attachableareaname;
		f_devicemanagerhost = that.f_devicemanagerhost;
	}

	public String getUserid() {return f_userid;}

	public String getPasswd() {return f_passwd;}

	public String getAreaguid() {return f_areaguid;}

	public String getAttachableareaname() {return f_attachableareaname;}

	public String getDevicemanagerhost() {return f_devicemanagerhost;}

	public void setUserid(String a_userid) {f_userid = a_userid;}

	public void setPasswd(String a_passwd) {f_passwd = a_passwd;}

	public void setAreaguid(String a_areaguid) {f_areaguid = a_areaguid;}

	public void setAttachableareaname(String a_attachableareaname) {f_attachableareaname = a_attachableareaname;}

	public void setDevicemanagerhost(String a_devicemanagerhost) {f_devicemanagerhost = a_devicemanagerhost;}

	/**
	 * Lists four of the five fields and leaves out f_passwd; for example a fresh object prints
	 * "InitAttachableAreaRequest=> userid:null areaguid:null attachableareaname:null
	 * devicemanagerhost:null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("InitAttachableAreaRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" areaguid:").append(f_areaguid);
		sb.append(" attachableareaname:").append(f_attachableareaname);
		sb.append(" devicemanagerhost:").append(f_devicemanagerhost);
		return sb.toString();
	}

}
