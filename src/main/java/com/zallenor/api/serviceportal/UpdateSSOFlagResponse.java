/*
 * Holds the integer status and the long account returned by an SSO flag update. Both are
 * primitives, so they default to 0 and can never be null; toString prints both values.
 */
package com.zallenor.api.serviceportal;

public class UpdateSSOFlagResponse {
  
    private int     f_status;
    private long    f_account;


    public UpdateSSOFlagResponse() {
	
	// Zero for both fields matches what the XML reader returns when neither element appears.
	f_status=0;
	f_account=0l;
}

    public UpdateSSOFlagResponse(int a_status,long a_account) {

        f_status=a_status;
	f_account=a_account;
}


    /**
     * Copies both primitive values, so later setter calls on either object do not affect the
     * other.
     */
    public UpdateSSOFlagResponse(UpdateSSOFlagResponse that) {

        f_status = that.f_status;
	f_account = that.f_account;
}


    public int getStatus() {

        return f_status;
}
    public long getAccount() {

        return f_account;
}


    public void setStatus(int a_status) {


        f_status = a_status;
}
    public void setAccount(long a_account) {


        f_account = a_account;
}


/**
 * For status 1 and account 42 this yields "UpdateSSOFlagResponse=> status:1 account:42".
 */
public String toString() {

	StringBuilder sb = new StringBuilder("UpdateSSOFlagResponse" + "=>");
	sb.append(" status:").append(f_status );
	sb.append(" account:").append(f_account );

	return sb.toString();
}

}
