/*
 * Mutable holder for the result of a managerstudioregister call, a status code and an account
 * number, both 0 until set. ManagerStudioRegisterResponseStaxUtil reads and writes it as XML.
 */
package com.zallenor.api.serviceportal;

public class ManagerStudioRegisterResponse {

    private int f_status = 0;	/* 状态值 */
    private long f_account = 0;	/* 用户账号 */


    public ManagerStudioRegisterResponse () {}

    public ManagerStudioRegisterResponse (int a_status,long a_account) {
        f_status = a_status;
        f_account = a_account;
    }


    /**
     * Copies both primitive fields, so the copy shares no state with that; that must be non-null.
     */
    public ManagerStudioRegisterResponse (ManagerStudioRegisterResponse that) {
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
        this.f_status = a_status;
    }

    public void setAccount(long a_account) {
        this.f_account = a_account;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ManagerStudioRegisterResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" account:").append(f_account);
        return sb.toString();
    }
}
