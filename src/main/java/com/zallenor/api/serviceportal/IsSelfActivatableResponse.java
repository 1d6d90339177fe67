/*
 * Result of a self-activation check: an int status, a package name, and two long quantities,
 * capacity and duration. Every field defaults to zero or null. The copy constructor copies all
 * four fields, and toString prints each one as name:value after "IsSelfActivatableResponse=>".
 */
package com.zallenor.api.serviceportal;

public class IsSelfActivatableResponse {

    private int f_status = 0;
    /**
     * Null means no package name, and the XML writers leave out the packagename element in that
     * case.
     */
    private String f_packagename = null;
    /**
     * Unlike packagename, these numeric fields have no absent state, so 0 is both the default and
     * a value that is always serialized.
     */
    private long f_capacity = 0;
    private long f_duration = 0;

    public IsSelfActivatableResponse() {
    }

    public IsSelfActivatableResponse(int a_status, String a_packagename, long a_capacity, long a_duration) {
        f_status = a_status;
        f_packagename = a_packagename;
        f_capacity = a_capacity;
        f_duration = a_duration;
    }

    public IsSelfActivatableResponse(IsSelfActivatableResponse that) {
        f_status = that.f_status;
        f_packagename = that.f_packagename;
        f_capacity = that.f_capacity;
        f_duration = that.f_duration;
    }

    public int getStatus() {
        return f_status;
    }

    public String getPackagename() {
        return f_packagename;
    }

    public long getCapacity() {
        return f_capacity;
    }

    public long getDuration() {
        return f_duration;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setPackagename(String a_packagename) {
        f_packagename = a_packagename;
    }

    public void setCapacity(long a_capacity) {
        f_capacity = a_capacity;
    }

    public void setDuration(long a_duration) {
        f_duration = a_duration;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IsSelfActivatableResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" packagename:").append(f_packagename);
        sb.append(" capacity:").append(f_capacity);
        sb.append(" duration:").append(f_duration);
        return sb.toString();
    }
}
