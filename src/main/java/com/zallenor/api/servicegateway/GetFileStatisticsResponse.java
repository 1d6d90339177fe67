/*
 * Mutable holder for a file statistics reply: an int status, a long account, an optional message
 * and a list of Statistics entries. Status and account default to 0, and message and list default
 * to null. The copy constructor shares the same list object instead of copying its entries, so a
 * change made through either object shows in both.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class GetFileStatisticsResponse {
    private int     f_status = 0;
    private long    f_account = 0;
    private String  f_message = null;
    private ArrayList<Statistics> f_statistics = null;

    public GetFileStatisticsResponse(){}

    public GetFileStatisticsResponse(int a_status, long a_account, String a_message, ArrayList<Statistics> a_statistics) {
        f_status=a_status;
        f_account=a_account;
        f_message=a_message;
        f_statistics=a_statistics;
    }

    public GetFileStatisticsResponse(GetFileStatisticsResponse that) {
        f_status=that.f_status;
        f_account=that.f_account;
        f_message=that.f_message;
        f_statistics=that.f_statistics;
    }

    public int getStatus() {
        return f_status;
    }

    public long getAccount() {
        return f_account;
    }

    public String getMessage() {
        return f_message;
    }

    public ArrayList<Statistics> getStatistics() {
        return f_statistics;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }

    public void setAccount(long a_account) {
        this.f_account = a_account;
    }

    public void setMessage(String a_message) {
        this.f_message = a_message;
    }

    public void setStatistics(ArrayList<Statistics> a_statistics) {
        this.f_statistics = a_statistics;
    }


    /**
     * Appends the list through its own toString, so a null list prints as null and each entry
     * prints as Statistics.toString renders it.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("GetFileStatisticsResponse=>");

        sb.append(" status:").append(f_status);
        sb.append(" account:").append(f_account);
        sb.append(" message:").append(f_message);
        sb.append(" statistics:").append(f_statistics);
        return sb.toString();
    }

}
