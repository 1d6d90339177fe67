/*
 * Holds the optional locale and region strings of a presentation group request, with no id; the
 * matching Stax utility class reads and writes it as XML.
 */
package com.zallenor.api.gsrss;

public class PresentationGroupRequest {
    private String f_locale = null;
    private String f_region = null;
    public PresentationGroupRequest() {
    }
    public PresentationGroupRequest(String a_locale,String a_region) {
        f_locale = a_locale;
        f_region = a_region;
    }
    /**
     * Copies both String references as they are, nulls included.
     */
    public PresentationGroupRequest(PresentationGroupRequest that) {
        f_locale = that.f_locale;
        f_region = that.f_region;
    }
    public String getLocale() {
        return this.f_locale;
    }
    public String getRegion() {
        return this.f_region;
    }
    public void setLocale(String a_locale) {
        this.f_locale = a_locale;
    }
    public void setRegion(String a_region) {
        this.f_region = a_region;
    }
    /**
     * Null fields print as null, e.g. "PresentationGroupRequest=> locale:fr region:null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PresentationGroupRequest=>");
        sb.append(" locale:");sb.append(this.f_locale);
        sb.append(" region:");sb.append(this.f_region);
        return sb.toString();
    }
}
