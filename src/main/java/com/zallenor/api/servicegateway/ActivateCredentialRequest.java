/*
 * Plain mutable value class for four string fields (userid, credential, otp1, otp2), all null by
 * default. It offers getters and setters, an all-fields constructor, a copying constructor and a
 * toString that lists each field.
 */
package com.zallenor.api.servicegateway;

public class ActivateCredentialRequest
{
    //------------------------------------------------------------------------
    // Fields
    //------------------------------------------------------------------------
    private String f_userid = null;
    private String f_credential = null;
    private String f_otp1 = null;
    private String f_otp2 = null;


    //------------------------------------------------------------------------
    //	Constructors
    //------------------------------------------------------------------------
    public ActivateCredentialRequest() {
    }


    public ActivateCredentialRequest(String a_userid, String a_credential, String a_otp1, String a_otp2)
    {
        f_userid = a_userid;
        f_credential = a_credential;
        f_otp1 = a_otp1;
        f_otp2 = a_otp2;
    }

    /**
     * Copies the four references from that object. Because strings are immutable, the copy and the
     * source can afterwards be changed independently through their setters. A null argument throws
     * NullPointerException.
     */
    public ActivateCredentialRequest(ActivateCredentialRequest that)
    {
        f_userid = that.f_userid;
        f_credential = that.f_credential;
        f_otp1 = that.f_otp1;
        f_otp2 = that.f_otp2;
    }

    public String getUserid() { return f_userid; }
    public String getCredential() { return f_credential; }
    public String getOtp1() { return f_otp1; }
    public String getOtp2() { return f_otp2; }

    public void setUserid( String a_userid ) { f_userid = a_userid; }
    public void setCredential( String a_credential ) { f_credential = a_credential; }
    public void setOtp1( String a_otp1 ) { f_otp1 = a_otp1; }
    public void setOtp2( String a_otp2 ) { f_otp2 = a_otp2; }


    /**
     * Prints each field as name:value after the class tag and shows null as the text null, for
     * example "ActivateCredentialRequest=> userid:u1 credential:null otp1:null otp2:null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ActivateCredentialRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" credential:").append(f_credential);
        sb.append(" otp1:").append(f_otp1);
        sb.append(" otp2:").append(f_otp2);

        return sb.toString();
    }
}
