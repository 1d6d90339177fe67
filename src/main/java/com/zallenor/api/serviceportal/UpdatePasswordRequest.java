/*
 * Mutable request carrying an account number and a new password string, with copy and field-wise
 * constructors.
 */
package com.zallenor.api.serviceportal;

public class UpdatePasswordRequest{
    /**
     * Uses the boxed Long, so null can mean the account was never set. Unboxing a null account
     * into a long would throw NullPointerException.
     */
    private Long f_account = null;
    private String f_newpwd = null;

    public UpdatePasswordRequest(){}
    
    
    public UpdatePasswordRequest(final Long a_account,final String a_newpwd){
        this.f_account = a_account;
        this.f_newpwd = a_newpwd;
    }
    
    public UpdatePasswordRequest(final UpdatePasswordRequest that){
        this.f_account = that.f_account;
        this.f_newpwd = that.f_newpwd;
    }
    

    public Long getAccount(){ return f_account; }
    public String getNewpwd(){ return f_newpwd; }

    public void setAccount(final Long a_account){ this.f_account = a_account; }
    public void setNewpwd(final String a_newpwd){ this.f_newpwd = a_newpwd; }

    
    /**
     * Prints only the account, and a null account prints as "null"; the new password is not
     * included in the text.
     */
    public String toString(){
        final StringBuilder sb = new StringBuilder("UpdatePasswordRequest=>");
        sb.append(" account:").append(f_account);
        return sb.toString();
    }
}
