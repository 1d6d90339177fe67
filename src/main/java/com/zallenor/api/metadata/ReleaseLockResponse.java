/*
 * Holds the single integer status returned for a lock release; it defaults to 0 under the
 * no-argument constructor, and the copy constructor duplicates that value into a new instance.
 */
package com.zallenor.api.metadata;

public class ReleaseLockResponse {
    private int f_status = 0;

    public ReleaseLockResponse() {
    }

    public ReleaseLockResponse(int a_status) {
        f_status = a_status;
    }

    public ReleaseLockResponse(ReleaseLockResponse that) {
        f_status = that.f_status;
    }

    public int getStatus() {
        return f_status;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ReleaseLockResponse=>");
        sb.append(" status:").append(f_status);
        return sb.toString();
    }
}
