/*
 * Request model carrying one token string, which is null until set; toString then shows
 * token:null.
 */
package com.zallenor.api.metadata;

public class ValidateMDTokenRequest {
    private String f_token = null;

    public ValidateMDTokenRequest() {
    }

    public ValidateMDTokenRequest(String a_token) {
        this.f_token = a_token;
    }

    public ValidateMDTokenRequest(ValidateMDTokenRequest that) {
        // Strings are immutable, so sharing the reference gives an independent copy.
        this.f_token = that.f_token;
    }

    public String getToken() {
        return this.f_token;
    }

    public void setToken(String a_token) {
        this.f_token = a_token;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ValidateMDTokenRequest=>");
        sb.append(" token:").append(this.f_token);

        return sb.toString();
    }
}
