/*
 * Holds the user ID, password and encrypted password for a query-user-info request; each field
 * starts as null and has a getter and a setter.
 */
package com.zallenor.api.servicegateway;

public class QueryUserInfoRequest {
    /**
     * 用戶ID
     */
    private String f_userid=null;
    /**
     * 密碼
     */
    private String f_password=null;
    /**
     * 加密後的密碼
     */
    private String f_encryptionpwd=null;

    public QueryUserInfoRequest() {
    }

    public QueryUserInfoRequest(String a_userid,String a_password,String a_encryptionpwd) {
        f_userid=a_userid;
        f_password=a_password;
        f_encryptionpwd=a_encryptionpwd;
    }

    /**
     * Assigns the three references field by field, so the copy shares the same String objects as
     * the source.
     */
    public QueryUserInfoRequest(QueryUserInfoRequest that) {
        this.f_userid=that.f_userid;
        this.f_password=that.f_password;
        this.f_encryptionpwd=that.f_encryptionpwd;
    }

    public String getUserid() {
        return f_userid;
    }

    public String getPassword() {
        return f_password;
    }

    public String getEncryptionpwd() {
        return f_encryptionpwd;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setPassword(String a_password) {
        f_password = a_password;
    }

    public void setEncryptionpwd(String a_encryptionpwd) {
        f_encryptionpwd = a_encryptionpwd;
    }

    @Override
    public String toString(){
        // Prints only the user ID; neither password field appears in the output.
        StringBuilder sb=new StringBuilder("QueryUserInfoRequest=>");
        sb.append(" userid:").append(f_userid);
        return sb.toString();
    }
}
