/*
 * Holds the inputs of a presentation contents request: a numeric presentation id plus optional
 * locale and region strings, which the matching Stax utility class reads from and writes to XML.
 */
package com.zallenor.api.gsrss;

public class PresentationContentsRequest {
    /**
     * Defaults to 0 when never set; both XML writers always emit this element, so 0 goes out
     * rather than being left out.
     */
    private long f_presentationid = 0l;
    private String f_locale = null;
    private String f_region = null;
    public PresentationContentsRequest() {
    }
    public PresentationContentsRequest(long a_presentationid,String a_locale,String a_region) {
        f_presentationid = a_presentationid;
        f_locale = a_locale;
        f_region = a_region;
    }
    /**
     * Copies all three fields; the String references are shared, not duplicated.
     */
    public PresentationContentsRequest(PresentationContentsRequest that) {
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
     * A null string prints as the word null, e.g. id 7, locale en and no region give
     * "PresentationContentsRequest=> presentationid:7 locale:en region:null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PresentationContentsRequest=>");
        sb.append(" presentationid:");sb.append(this.f_presentationid);
        sb.append(" locale:");sb.append(this.f_locale);
        sb.append(" region:");sb.append(this.f_region);
        return sb.toString();
    }
}
