/*
 * Holds the result of a share-token request: an integer status, the token, and ten further string
 * values. It is a mutable holder with no validation. The StAX utility builds it through the full
 * constructor when reading and reads it back through the getters when writing, leaving out any
 * string that is null. A copy constructor and a toString for logging complete it.
 */
package com.zallenor.api.servicegateway;

public class GetShareTokenResponse {

    /**
     * Defaults of 0 and null are what the no-arg constructor leaves and also what the XML reader
     * uses for any element it does not find, so a missing status looks the same as a status of 0.
     */
    private int f_status = 0;
    private String f_token = null;
    private String f_inforelay = null;
    private String f_filerelay = null;
    private String f_rssrelay = null;
    private String f_contentrelay = null;
    private String f_webrelay = null;
    private String f_chameleondb = null;
    private String f_mediarelay = null;
    private String f_searchserver = null;
    private String f_jobrelay = null;
    private String f_coralfacade = null;

    public GetShareTokenResponse() {
    }

    /**
     * The eleven parameters after status are all Strings, so swapping two arguments still
     * compiles; the XML reader passes them positionally in exactly this order. A new field has to
     * be added here, in the copy constructor, in toString, and in both writers and the reader.
     */
    public GetShareTokenResponse(final int a_status, final String a_token, final String a_inforelay,
            final String a_filerelay, final String a_rssrelay, final String a_contentrelay, final String a_webrelay,
            final String a_chameleondb, final String a_mediarelay, final String a_searchserver, final String a_jobrelay,
            final String a_coralfacade) {
        f_status = a_status;
        f_token = a_token;
        f_inforelay = a_inforelay;
        f_filerelay = a_filerelay;
        f_rssrelay = a_rssrelay;
        f_contentrelay = a_contentrelay;
        f_webrelay = a_webrelay;
        f_chameleondb = a_chameleondb;
        f_mediarelay = a_mediarelay;
        f_searchserver = a_searchserver;
        f_jobrelay = a_jobrelay;
        f_coralfacade = a_coralfacade;
    }

    /**
     * Copies field by field; because every field is an int or an immutable String, the result
     * shares nothing mutable with the source. A null argument throws NullPointerException at the
     * first field access.
     */
    public GetShareTokenResponse(final GetShareTokenResponse that) {
        f_status = that.f_status;
        f_token = that.f_token;
        f_inforelay = that.f_inforelay;
        f_filerelay = that.f_filerelay;
        f_rssrelay = that.f_rssrelay;
        f_contentrelay = that.f_contentrelay;
        f_webrelay = that.f_webrelay;
        f_chameleondb = that.f_chameleondb;
        f_mediarelay = that.f_mediarelay;
        f_searchserver = that.f_searchserver;
        f_jobrelay = that.f_jobrelay;
        f_coralfacade = that.f_coralfacade;
    }

    public int getStatus() {
        return f_status;
    }

    public String getToken() {
        return f_token;
    }

    public String getInforelay() {
        return f_inforelay;
    }

    public String getFilerelay() {
        return f_filerelay;
    }

    public String getRssrelay() {
        return f_rssrelay;
    }

    public String getContentrelay() {
        return f_contentrelay;
    }

    public String getWebrelay() {
        return f_webrelay;
    }

    public String getChameleondb() {
        return f_chameleondb;
    }

    public String getMediarelay() {
        return f_mediarelay;
    }

    public String getSearchserver() {
        return f_searchserver;
    }

    public String getJobrelay() {
        return f_jobrelay;
    }

    public String getCoralfacade() {
        return f_coralfacade;
    }

    /**
     * No setter checks its input, so null strings and any int status, negative included, are
     * stored as given.
     */
    public void setStatus(final int a_status) {
        f_status = a_status;
    }

    public void setToken(final String a_token) {
        f_token = a_token;
    }

    public void setInforelay(final String a_inforelay) {
        f_inforelay = a_inforelay;
    }

    public void setFilerelay(final String a_filerelay) {
        f_filerelay = a_filerelay;
    }

    public void setRssrelay(final String a_rssrelay) {
        f_rssrelay = a_rssrelay;
    }

    public void setContentrelay(final String a_contentrelay) {
        f_contentrelay = a_contentrelay;
    }

    public void setWebrelay(final String a_webrelay) {
        f_webrelay = a_webrelay;
    }

    public void setChameleondb(final String a_chameleondb) {
        f_chameleondb = a_chameleondb;
    }

    public void setMediarelay(final String a_mediarelay) {
        f_mediarelay = a_mediarelay;
    }

    public void setSearchserver(final String a_searchserver) {
        f_searchserver = a_searchserver;
    }

    public void setJobrelay(final String a_jobrelay) {
        f_jobrelay = a_jobrelay;
    }

    public void setCoralfacade(final String a_coralfacade) {
        f_coralfacade = a_coralfacade;
    }

    /**
     * Null fields print as the text null; for example, a default instance starts
     * GetShareTokenResponse=> status:0 token:null inforelay:null and continues the same way for
     * the remaining fields.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetShareTokenResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" token:").append(f_token);
        sb.append(" inforelay:").append(f_inforelay);
        sb.append(" filerelay:").append(f_filerelay);
        sb.append(" rssrelay:").append(f_rssrelay);
        sb.append(" contentrelay:").append(f_contentrelay);
        sb.append(" webrelay:").append(f_webrelay);
        sb.append(" chameleondb:").append(f_chameleondb);
        sb.append(" mediarelay:").append(f_mediarelay);
        sb.append(" searchserver:").append(f_searchserver);
        sb.append(" jobrelay:").append(f_jobrelay);
        sb.append(" coralfacade:").append(f_coralfacade);
        return sb.toString();
    }
}
