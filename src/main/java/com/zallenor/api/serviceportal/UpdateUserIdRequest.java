/*
 * Holds the account number and the new user id for a user id change. The account is a boxed Long,
 * so it can be null to mean not set, unlike the primitive account in UpdateSSOFlagResponse.
 */
package com.zallenor.api.serviceportal;

public class UpdateUserIdRequest {
  
    private Long    f_account;
    private String  f_newuserid;


    public UpdateUserIdRequest() {
	
	// Both fields start as null, so a request built this way carries neither value until the
	// setters are called.
	f_account=null;
	f_newuserid=null;
}

    public UpdateUserIdRequest(Long a_account,String a_newuserid) {

        f_account=a_account;
	f_newuserid=a_newuserid;
}


    /**
     * Copies both references; Long and String are immutable, so the copy and the original cannot
     * change each other through these fields.
     */
    public UpdateUserIdRequest(UpdateUserIdRequest that) {

        f_account = that.f_account;
	f_newuserid = that.f_newuserid;
}


    public Long getAccount() {

        return f_account;
}
    public String getNewuserid() {

        return f_newuserid;
}


    public void setAccount(Long a_account) {


        f_account = a_account;
}
    public void setNewuserid(String a_newuserid) {


        f_newuserid = a_newuserid;
}


/**
 * For account 42 and new user id "u2" this yields "UpdateUserIdRequest=> account:42 newuserid:u2",
 * and a null field prints as "null".
 */
public String toString() {

	StringBuilder sb = new StringBuilder("UpdateUserIdRequest" + "=>");
	sb.append(" account:").append(f_account );
	sb.append(" newuserid:").append(f_newuserid );

	return sb.toString();
}

}
