/*
 * Holds the integer status of a query-user-info reply; it defaults to -1, the same value the XML
 * reader returns when no status element is present.
 */
package com.zallenor.api.servicegateway;

public class QueryUserInfoResponse {
    private int f_status=-1;

    public QueryUserInfoResponse() {
    }

    public QueryUserInfoResponse(int a_status) {
        f_status=a_status;
    }

    public QueryUserInfoResponse(QueryUserInfoResponse that) {
        this.f_status=that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    @Override
    public String toString(){
        StringBuilder sb=new StringBuilder("QueryUserInfoResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
