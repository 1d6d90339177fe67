/*
 * Mutable bean holding the fields of a login-update request: current credentials, optional new id,
 * password and mail, language, two service values and a time. It is filled either field by field
 * through setters or all at once by the full constructor, which UpdateLoginRequestStaxUtil uses
 * after parsing.
 */
package com.zallenor.api.serviceportal;

public class UpdateLoginRequest{
    private String f_userid = null;
    private String f_hashpwd = null;
    private String f_password = null;
    private String f_newid = null;
    private String f_newpwd = null;
    private String f_newmail = null;
    private String f_language = null;
    /**
     * Defaults of "1" and 1 match the values UpdateLoginRequestStaxUtil.readFromXMLEvent uses when
     * the XML lacks these elements. An instance built with the no-arg constructor therefore agrees
     * with one parsed from an empty updatelogin element.
     */
    private String f_service = "1";
    private int f_serviceint = 1;
    private long f_time = 0L;

    public UpdateLoginRequest(){}
    
    
    public UpdateLoginRequest(final String a_userid,final String a_hashpwd,
    							final String a_password,final String a_newid,
    							final String a_newpwd,final String a_newmail,
    							final String a_language,final String a_service,
    							final int a_serviceint,final long a_time){
        this.f_userid = a_userid;
        this.f_hashpwd = a_hashpwd;
        this.f_password = a_password;
        this.f_newid = a_newid;
        this.f_newpwd = a_newpwd;
        this.f_newmail = a_newmail;
        this.f_language = a_language;
        this.f_service = a_service;
        this.f_serviceint = a_serviceint;
        this.f_time = a_time;
    }
    
    /**
     * Copies every field reference. This is shallow, but all the fields are Strings or primitives,
     * so the copy shares no mutable state with the source.
     */
    public UpdateLoginRequest(final UpdateLoginRequest that){
        this.f_userid = that.f_userid;
        this.f_hashpwd = that.f_hashpwd;
        this.f_password = that.f_password;
        this.f_newid = that.f_newid;
        this.f_newpwd = that.f_newpwd;
        this.f_newmail = that.f_newmail;
        this.f_language = that.f_language;
        this.f_service = that.f_service;
        this.f_serviceint = that.f_serviceint;
        this.f_time = that.f_time;
    }
    

    public String getUserid(){ return f_userid; }
    public String getHashpwd(){ return f_hashpwd; }
    public String getPassword(){ return f_password; }
    public String getNewid(){ return f_newid; }
    public String getNewpwd(){ return f_newpwd; }
    public String getNewmail(){ return f_newmail; }
    public String getLanguage(){ return f_language; }
    public String getService(){ return f_service; }
    public int getServiceint(){ return f_serviceint; }
    public long getTime(){ return f_time; }

    public void setUserid(final String a_userid){ this.f_userid = a_userid; }
    public void setHashpwd(final String a_hashpwd){ this.f_hashpwd = a_hashpwd; }
    public void setPassword(final String a_password){ this.f_password = a_password; }
    public void setNewid(final String a_newid){ this.f_newid = a_newid; }
    public void setNewpwd(final String a_newpwd){ this.f_newpwd = a_newpwd; }
    public void setNewmail(final String a_newmail){ this.f_newmail = a_newmail; }
    public void setLanguage(final String a_language){ this.f_language = a_language; }
    public void setService(final String a_service){ this.f_service = a_service; }
    public void setServiceint(final int a_serviceint){ this.f_serviceint = a_serviceint; }
    public void setTime(final long a_time){ this.f_time = a_time; }
    
    /**
     * Prints userid, newid, newmail, language, service, serviceint and time. The hashpwd, password
     * and newpwd fields are left out of the text.
     */
    public String toString(){
        final StringBuilder sb = new StringBuilder("UpdateLoginRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" newid:").append(f_newid);
        sb.append(" newmail:").append(f_newmail);
        sb.append(" language:").append(f_language);
        sb.append(" service:").append(f_service);
        sb.append(" serviceint:").append(f_serviceint);
        sb.append(" time:").append(f_time);
        return sb.toString();
    }
}
