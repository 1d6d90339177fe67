/*
 * Holds the result of a find-service-gateway lookup: an int status, 0 by default, and a
 * servicegateway string, null by default. The copy constructor copies both fields. The setters let
 * a caller fill an empty instance field by field, and toString prints both fields, showing an
 * unset servicegateway as null.
 */
package com.zallenor.api.serviceportal;

public class FindServiceGatewayResponse {

    private int f_status = 0;
    private String f_servicegateway = null;

    public FindServiceGatewayResponse() {}

    public FindServiceGatewayResponse(final int a_status, final String a_servicegateway){
        f_status = a_status;
        f_servicegateway = a_servicegateway;
    };

    public FindServiceGatewayResponse(FindServiceGatewayResponse that) {
        f_status = that.f_status;
        f_servicegateway = that.f_servicegateway;
    };

    public int getStatus(){
        return f_status;
    };

    public String getServicegateway(){
        return f_servicegateway;
    };

    public void setStatus(int a_status){
        f_status = a_status;
    };

    public void setServicegateway(String a_servicegateway){
        f_servicegateway = a_servicegateway;
    };

    public String toString() {
        StringBuilder sb = new StringBuilder("FindServiceGatewayResponse");
        sb.append("=>");
        sb.append(" status:").append(f_status);
        sb.append(" servicegateway:").append(f_servicegateway);
        return sb.toString();
    };
}
