/*
 * Carries the parameters of a contact-list request: userid, hashpwd, password, contactstatus,
 * service and time. String fields default to null and numeric fields to 0.
 * GetContactListRequestStaxUtil relies on these defaults: it writes no element for a null string,
 * and it reads an absent element back as null or 0.
 */
package com.zallenor.api.serviceportal;

public class GetContactListRequest {

    private String f_userid = null;
    private String f_hashpwd = null;
    private String f_password = null;
    private int f_contactstatus = 0;
    private String f_service = null;
    private long f_time = 0;

    public GetContactListRequest() {}

    /**
     * Takes the six values in the same order that readFromXMLEvent passes them.
     */
    public GetContactListRequest(final String a_userid,
            final String a_hashpwd, final String a_password,
            final int a_contactstatus,
            final String a_service, final long a_time){
        f_userid = a_userid;
        f_hashpwd = a_hashpwd;
        f_password = a_password;
        f_contactstatus = a_contactstatus;
        f_service = a_service;
        f_time = a_time;
    };

    /**
     * Copies all six fields one by one. The strings are shared references, and the int and long
     * values are copied by value.
     */
    public GetContactListRequest(GetContactListRequest that) {
        f_userid = that.f_userid;
        f_hashpwd = that.f_hashpwd;
        f_password = that.f_password;
        f_contactstatus = that.f_contactstatus;
        f_service = that.f_service;
        f_time = that.f_time;
    };

    public String getUserid(){
        return f_userid;
    };

    public String getHashpwd(){
        return f_hashpwd;
    };

    public String getPassword(){
        return f_password;
    };

    public int getContactstatus(){
        return f_contactstatus;
    };

    public String getService(){
        return f_service;
    };

    public long getTime(){
        return f_time;
    };

    public void setUserid(String a_userid){
        f_userid = a_userid;
    };

    public void setHashpwd(String a_hashpwd){
        f_hashpwd = a_hashpwd;
    };

    public void setPassword(String a_password){
        f_password = a_password;
    };

    public void setContactstatus(int a_contactstatus){
        f_contactstatus = a_contactstatus;
    };

    public void setService(String a_service){
        f_service = a_service;
    };

    public void setTime(long a_time){
        f_time = a_time;
    };

    /**
     * Leaves out hashpwd and password, so the text shows userid, contactstatus, service and time
     * only; for example " userid:u1 contactstatus:0 service:null time:0".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetContactListRequest");
        sb.append("=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" contactstatus:").append(f_contactstatus);
        sb.append(" service:").append(f_service);
        sb.append(" time:").append(f_time);
        return sb.toString();
    };
}
