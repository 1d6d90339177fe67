/*
 * Holds the result of a registration call as a mutable bean with an int status and a string txid;
 * it can be built empty (status 0, txid null), from both values, or as a copy of another response.
 */
package com.zallenor.api.serviceportal;

public class NewRegisterUserResponse {
    private int  f_status = 0;
    private String  f_txid = null;

    //methods
    public NewRegisterUserResponse () {
    }
    public NewRegisterUserResponse (
            int  a_status,
            String  a_txid) {
        f_status = a_status;
        f_txid = a_txid;
    }
    public NewRegisterUserResponse (NewRegisterUserResponse that) {
        this.f_status = that.f_status;
        this.f_txid = that.f_txid;
    }
    public int getStatus(){
        return this.f_status;
    }

    public String getTxid(){
        return this.f_txid;
    }

    public void setStatus(int  a_status){
        this.f_status = a_status;
    }
    public void setTxid(String  a_txid){
        this.f_txid = a_txid;
    }
    /**
     * Unset txid prints as "null", e.g. NewRegisterUserResponse=> status:0 txid:null for a fresh
     * instance.
     */
    public String toString(){
        StringBuilder sb = new StringBuilder("NewRegisterUserResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" txid:").append(this.f_txid);
        return sb.toString();
    }
}
