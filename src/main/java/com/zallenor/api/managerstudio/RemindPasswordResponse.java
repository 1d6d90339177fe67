/*
 * Mutable holder for a reminder reply: an int status and a txid string, with the no-argument
 * constructor leaving status 0 and txid null.
 */
package com.zallenor.api.managerstudio;

public class RemindPasswordResponse {

     private int  f_status;
     private String  f_txid;

    public RemindPasswordResponse() {
        super();
        this.f_status = 0;
        this.f_txid = null;
    }

    public RemindPasswordResponse(int  a_status,
                            String  a_txid) {
        super();
        this.f_status = a_status;
        this.f_txid = a_txid;
    }
    /**
     * Copies both fields; txid is an immutable String, so sharing the reference is enough.
     */
    public RemindPasswordResponse(RemindPasswordResponse that) {
        super();
        this.f_status = that.f_status;
        this.f_txid = that.f_txid;
    }

    public int  getStatus() {
            return this.f_status;
    }
    public String  getTxid() {
            return this.f_txid;
    }
    public void setStatus(int  a_status) {
            this.f_status = a_status;
    }
    public void setTxid(String  a_txid) {
            this.f_txid = a_txid;
    }

    /**
     * A null txid prints as the text null, e.g. RemindPasswordResponse=> status:0 txid:null.
     */
    public String toString(){
            StringBuilder _sb = new StringBuilder("RemindPasswordResponse=>");
            _sb.append(" status:").append(f_status);
            _sb.append(" txid:").append(f_txid);
            return _sb.toString();
    }
    }
