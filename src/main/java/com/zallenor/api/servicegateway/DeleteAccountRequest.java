/*
 * Holds the data for a delete-account call: a long account plus two optional strings, userid and
 * delseq, where null means absent. The writers in the matching converter leave null fields out of
 * the XML, and the reader leaves a field null when its element is missing.
 */
package com.zallenor.api.servicegateway;

public class DeleteAccountRequest {
    
    private long f_account = 0;
    private String f_userid = null;
    private String f_delseq = null;
    
    public DeleteAccountRequest() {}
    
    public DeleteAccountRequest(long a_account, String a_userid, String a_delseq) {

        f_account = a_account;
        f_userid = a_userid;
        f_delseq = a_delseq;
    }
    
    /**
     * Copies all three fields; the strings are shared, but Java strings are immutable, so the copy
     * stays independent.
     */
    public DeleteAccountRequest(DeleteAccountRequest that) {

        f_account = that.f_account;
        f_userid = that.f_userid;
        f_delseq = that.f_delseq;
    }
    

    public long getAccount() {
        return f_account;
    }
    
    public String getUserid() {
        return f_userid;
    }
    
    public String getDelseq() {
        return f_delseq;
    }
    
    public void setAccount(long a_account) {
        f_account = a_account;
    }
    
    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }
    
    public void setDelseq(String a_delseq) {
        f_delseq = a_delseq;
    }
    
    @Override
    public String toString() {
        // Null strings print as the word null, for example DeleteAccountRequest=> account:7
        // userid:null delseq:a1.
        StringBuilder sb = new StringBuilder("DeleteAccountRequest=>");
        sb.append(" account:").append(f_account);
        sb.append(" userid:").append(f_userid);
        sb.append(" delseq:").append(f_delseq);
        return sb.toString();
    }
    
}
