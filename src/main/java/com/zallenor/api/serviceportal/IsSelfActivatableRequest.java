/*
 * Request model for a self-activation check, carrying a service string and a Provision. A new
 * instance starts with service "1" and a fresh Provision rather than nulls. The copy constructor
 * copies the Provision reference, so the copy and its source share one Provision object.
 */
package com.zallenor.api.serviceportal;

public class IsSelfActivatableRequest {

    private String f_service = "1";
    private Provision f_provision = new Provision();

    public IsSelfActivatableRequest() {
    }

    public IsSelfActivatableRequest(String a_service, Provision a_provision) {
        f_service = a_service;
        f_provision = a_provision;
    }

    public IsSelfActivatableRequest(IsSelfActivatableRequest that) {
        f_service = that.f_service;
        f_provision = that.f_provision;
    }

    public String getService() {
        return f_service;
    }

    public Provision getProvision() {
        return f_provision;
    }

    public void setService(String a_service) {
        f_service = a_service;
    }

    public void setProvision(Provision a_provision) {
        f_provision = a_provision;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IsSelfActivatableRequest=>");
        sb.append(" service:").append(f_service);
        sb.append(" provision:").append(f_provision);
        return sb.toString();
    }
}
