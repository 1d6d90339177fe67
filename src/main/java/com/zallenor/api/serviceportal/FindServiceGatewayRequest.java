/*
 * Holds the single sharecode value of a find-service-gateway request. The value is null by
 * default, and the copy constructor copies the reference.
 */
package com.zallenor.api.serviceportal;

public class FindServiceGatewayRequest {

    private String f_sharecode = null;

    public FindServiceGatewayRequest() {}

    public FindServiceGatewayRequest(final String a_sharecode){
        f_sharecode = a_sharecode;
    };

    public FindServiceGatewayRequest(FindServiceGatewayRequest that) {
        f_sharecode = that.f_sharecode;
    };

    public String getSharecode(){
        return f_sharecode;
    };

    public void setSharecode(String a_sharecode){
        f_sharecode = a_sharecode;
    };

    /**
     * Prints "null" for sharecode when it is unset.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("FindServiceGatewayRequest");
        sb.append("=>");
        sb.append(" sharecode:").append(f_sharecode);
        return sb.toString();
    };
}
