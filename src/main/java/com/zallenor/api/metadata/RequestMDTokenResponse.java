/*
 * Holds the result of a token request: an integer status, a token string that may be null and a
 * long duration, which are 0, null and 0L under the no-argument constructor. The copy constructor
 * copies the three values and shares the immutable token string, and toString prints a null token
 * as the text null.
 */
package com.zallenor.api.metadata;

public class RequestMDTokenResponse {

    private int f_status = 0;
    private String f_token = null;
    private long f_duration = 0L;

    public RequestMDTokenResponse() {
    }

    public RequestMDTokenResponse(int a_status, String a_token, long a_duration) {
        f_status = a_status;
        f_token = a_token;
        f_duration = a_duration;
    }

    public RequestMDTokenResponse(RequestMDTokenResponse that) {
        f_status = that.f_status;
        f_token = that.f_token;
        f_duration = that.f_duration;
    }

    public int getStatus() {
        return f_status;
    }

    public String getToken() {
        return f_token;
    }

    public long getDuration() {
        return f_duration;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setToken(String a_token) {
        f_token = a_token;
    }

    public void setDuration(long a_duration) {
        f_duration = a_duration;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RequestMDTokenResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" token:").append(f_token);
        sb.append(" duration:").append(f_duration);
        return sb.toString();
    }
}
