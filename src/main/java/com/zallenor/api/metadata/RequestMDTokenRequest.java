/*
 * Represents a token request that carries no fields, so every instance, copy and toString result
 * is identical.
 */
package com.zallenor.api.metadata;

public class RequestMDTokenRequest {

    public RequestMDTokenRequest() {
    }

    public RequestMDTokenRequest(RequestMDTokenRequest that) {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RequestMDTokenRequest=>");
        return sb.toString();
    }
}
