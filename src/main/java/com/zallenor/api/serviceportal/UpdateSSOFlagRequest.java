/*
 * Holds the two strings, userid and custid, sent with an SSO flag update; either may be null. The
 * copy constructor copies both references, and toString prints null fields as the text "null".
 */
package com.zallenor.api.serviceportal;

public class UpdateSSOFlagRequest {
  
    private String  f_userid;
    private String  f_custid;


    /**
     * Both fields start as null, which the XML writer treats as absent and leaves out.
     */
    public UpdateSSOFlagRequest() {
	
	f_userid=null;
	f_custid=null;
}

    public UpdateSSOFlagRequest(String a_userid,String a_custid) {

        f_userid=a_userid;
	f_custid=a_custid;
}


    public UpdateSSOFlagRequest(UpdateSSOFlagRequest that) {

        f_userid = that.f_userid;
	f_custid = that.f_custid;
}


    public String getUserid() {

        return f_userid;
}
    public String getCustid() {

        return f_custid;
}


    public void setUserid(String a_userid) {


        f_userid = a_userid;
}
    public void setCustid(String a_custid) {


        f_custid = a_custid;
}


/**
 * For userid "u1" and a null custid this yields "UpdateSSOFlagRequest=> userid:u1 custid:null".
 */
public String toString() {

	StringBuilder sb = new StringBuilder("UpdateSSOFlagRequest" + "=>");
	sb.append(" userid:").append(f_userid );
	sb.append(" custid:").append(f_custid );

	return sb.toString();
}

}
