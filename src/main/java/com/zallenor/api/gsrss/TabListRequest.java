/*
 * Holds the inputs of a tab list request: a numeric presentation id with optional locale and
 * region strings, read and written as XML by the matching Stax utility class.
 */
package com.zallenor.api.gsrss;

public class TabListRequest {
    /**
     * Stays 0 when unset; the writers always emit it, so 0 is sent instead of being omitted.
     */
    private long f_presentationid = 0l;
    private String f_locale = null;
    private String f_region = null;
    public TabListRequest() {
    }
    public TabListRequest(long a_presentationid,String a_locale,String a_region) {
        f_presentationid = a_presentationid;
        f_locale = a_locale;
        f_region = a_region;
    }
    /**
     * Copies all three fields; String references are shared.
     */
    public TabListRequest(TabListRequest that) {
        f_presentationid = that.f_presentationid;
        f_locale = that.f_locale;
        f_region = that.f_region;
    }
    public long getPresentationid() {
        return this.f_presentationid;
    }
    public String getLocale() {
        return this.f_locale;
    }
    public String getRegion() {
        return this.f_region;
    }
    public void setPresentationid(long a_presentationid) {
        this.f_presentationid = a_presentationid;
    }
    public void setLocale(String a_locale) {
        this.f_locale = a_locale;
    }
    public void setRegion(String a_region) {
        this.f_region = a_region;
    }
    /**
     * A null prints as null, e.g. id 3, no locale, region us gives "TabListRequest=>
     * presentationid:3 locale:null region:us".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TabListRequest=>");
        sb.append(" presentationid:");sb.append(this.f_presentationid);
        sb.append(" locale:");sb.append(this.f_locale);
        sb.append(" region:");sb.append(this.f_region);
        return sb.toString();
    }
}
