/*
 * Carries the user id, password and area guid of an attachable-area heartbeat request as a plain
 * mutable holder with empty, full and copy constructors.
 */
package com.zallenor.api.serviceportal;

public class AttachableAreaHeartbeatRequest
{
    private String f_userid = null;
    private String f_passwd = null;
    private String f_areaguid = null;

    public AttachableAreaHeartbeatRequest (){}

    public AttachableAreaHeartbeatRequest (String a_userid,String a_passwd,String a_areaguid)
    {
        f_userid = a_userid;
        f_passwd = a_passwd;
        f_areaguid = a_areaguid;
    }

    public AttachableAreaHeartbeatRequest (AttachableAreaHeartbeatRequest that)
    {
        f_userid = that.f_userid;
        f_passwd = that.f_passwd;
        f_areaguid = that.f_areaguid;
    }

    public String getUserid(){ return f_userid;}
    public String getPasswd(){ return f_passwd;}
    public String getAreaguid(){ return f_areaguid;}
    public void setUserid(String a_userid){ f_userid = a_userid ;}
    public void setPasswd(String a_passwd){ f_passwd = a_passwd ;}
    public void setAreaguid(String a_areaguid){ f_areaguid = a_areaguid ;}

    /**
     * Prints only userid and areaguid; the password field is left out of the text.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("AttachableAreaHeartbeatRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" areaguid:").append(f_areaguid);
        return sb.toString();
    }
}
