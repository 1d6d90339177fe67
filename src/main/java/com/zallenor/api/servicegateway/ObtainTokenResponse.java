/*
 * Holds the values of a token response as a mutable bean of 32 fields: an int status, a long
 * diskfreespace, four nested objects (PackageInfo, TeamInfo, AccountInfoObtain, ServiceUserState)
 * and 26 Strings. An instance is either built empty and filled through setters, or filled at once
 * by the positional constructor. The copy constructor duplicates another instance field by field.
 * Getters and setters read and write the fields directly, with no checks or conversion, and
 * toString prints every field on one line.
 */
package com.zallenor.api.servicegateway;

/**
 * equals and hashCode are not overridden, so two responses holding identical values are still
 * unequal under equals and hash as separate keys.
 */
public class ObtainTokenResponse {

    /**
     * Numeric fields start at 0 and object fields at null, which is also what the no-argument
     * constructor leaves. A caller therefore cannot tell an unset value from one explicitly set to
     * 0 or null.
     */
    private int f_status = 0;
    private String f_userid = null;
    private String f_token = null;
    private String f_inforelay = null;
    private String f_filerelay = null;
    private String f_rssrelay = null;
    private String f_contentrelay = null;
    private String f_webrelay = null;
    private String f_chameleondb = null;
    private String f_managerstudio = null;
    private String f_mediarelay = null;
    private String f_searchserver = null;
    private String f_omnisearch = null;
    private String f_jobrelay = null;
    private String f_coralfacade = null;
    private String f_navigate = null;
    private String f_starton = null;
    private String f_sps = null;
    private String f_credential = null;
    private String f_credentialstate = null;
    /**
     * The four nested-type fields are held by reference. Getters return, and setters store, the
     * same object, so changes made through a returned PackageInfo, TeamInfo, AccountInfoObtain or
     * ServiceUserState reach this response too.
     */
    private PackageInfo f_packageinfo = null;
    private String f_message = null;
    private String f_sessionid = null;
    private String f_auxpasswordurl = null;
    private String f_time = null;
    private String f_ldapdomain = null;
    private TeamInfo f_teaminfo = null;
    private AccountInfoObtain f_accountinfo = null;
    private ServiceUserState f_servicestate = null;
    private String f_teamfolderid = null;
    private String f_teamadmin = null;
    /**
     * No range check is applied, so any long, negative included, is stored as given.
     */
    private long f_diskfreespace = 0;

    /**
     * Leaves every field at its declared default, for callers that fill the response afterwards
     * through setters.
     */
    public ObtainTokenResponse() {
    }

    /**
     * Arguments are assigned to fields in declaration order, status first and diskfreespace last.
     * There are 26 String parameters, with 19 of them in one unbroken run from userid to
     * credentialstate. Swapping two of these still compiles and puts values in the wrong fields,
     * so callers must follow this order exactly. Nothing is validated or copied.
     */
    public ObtainTokenResponse(
            int a_status,
            String a_userid,
            String a_token,
            String a_inforelay,
            String a_filerelay,
            String a_rssrelay,
            String a_contentrelay,
            String a_webrelay,
            String a_chameleondb,
            String a_managerstudio,
            String a_mediarelay,
            String a_searchserver,
            String a_omnisearch,
            String a_jobrelay,
            String a_coralfacade,
            String a_navigate,
            String a_starton,
            String a_sps,
            String a_credential,
            String a_credentialstate,
            PackageInfo a_packageinfo,
            String a_message,
            String a_sessionid,
            String a_auxpasswordurl,
            String a_time,
            String a_ldapdomain,
            TeamInfo a_teaminfo,
            AccountInfoObtain a_accountinfo,
            ServiceUserState a_servicestate,
            String a_teamfolderid,
            String a_teamadmin,
            long a_diskfreespace) {
        f_status = a_status;
        f_userid = a_userid;
        f_token = a_token;
        f_inforelay = a_inforelay;
        f_filerelay = a_filerelay;
        f_rssrelay = a_rssrelay;
        f_contentrelay = a_contentrelay;
        f_webrelay = a_webrelay;
        f_chameleondb = a_chameleondb;
        f_managerstudio = a_managerstudio;
        f_mediarelay = a_mediarelay;
        f_searchserver = a_searchserver;
        f_omnisearch = a_omnisearch;
        f_jobrelay = a_jobrelay;
        f_coralfacade = a_coralfacade;
        f_navigate = a_navigate;
        f_starton = a_starton;
        f_sps = a_sps;
        f_credential = a_credential;
        f_credentialstate = a_credentialstate;
        f_packageinfo = a_packageinfo;
        f_message = a_message;
        f_sessionid = a_sessionid;
        f_auxpasswordurl = a_auxpasswordurl;
        f_time = a_time;
        f_ldapdomain = a_ldapdomain;
        f_teaminfo = a_teaminfo;
        f_accountinfo = a_accountinfo;
        f_servicestate = a_servicestate;
        f_teamfolderid = a_teamfolderid;
        f_teamadmin = a_teamadmin;
        f_diskfreespace = a_diskfreespace;
    }

    /**
     * Makes a shallow copy. status and diskfreespace are copied by value, and the Strings are
     * shared, which is harmless because Strings are immutable. The four nested objects are shared
     * with that, so changing one through either response affects both. A null argument throws
     * NullPointerException at the first field read.
     */
    public ObtainTokenResponse(ObtainTokenResponse that) {
        f_status = that.f_status;
        f_userid = that.f_userid;
        f_token = that.f_token;
        f_inforelay = that.f_inforelay;
        f_filerelay = that.f_filerelay;
        f_rssrelay = that.f_rssrelay;
        f_contentrelay = that.f_contentrelay;
        f_webrelay = that.f_webrelay;
        f_chameleondb = that.f_chameleondb;
        f_managerstudio = that.f_managerstudio;
        f_mediarelay = that.f_mediarelay;
        f_searchserver = that.f_searchserver;
        f_omnisearch = that.f_omnisearch;
        f_jobrelay = that.f_jobrelay;
        f_coralfacade = that.f_coralfacade;
        f_navigate = that.f_navigate;
        f_starton = that.f_starton;
        f_sps = that.f_sps;
        f_credential = that.f_credential;
        f_credentialstate = that.f_credentialstate;
        f_packageinfo = that.f_packageinfo;
        f_message = that.f_message;
        f_sessionid = that.f_sessionid;
        f_auxpasswordurl = that.f_auxpasswordurl;
        f_time = that.f_time;
        f_ldapdomain = that.f_ldapdomain;
        f_teaminfo = that.f_teaminfo;
        f_accountinfo = that.f_accountinfo;
        f_servicestate = that.f_servicestate;
        f_teamfolderid = that.f_teamfolderid;
        f_teamadmin = that.f_teamadmin;
        f_diskfreespace = that.f_diskfreespace;
    }

    /**
     * Each getter returns its stored field as is, with no defaulting. A String or nested-object
     * getter returns null for a field that was never set.
     */
    public int getStatus() {
        return f_status;
    }

    public String getUserid() {
        return f_userid;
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

    public String getManagerstudio() {
        return f_managerstudio;
    }

    public String getMediarelay() {
        return f_mediarelay;
    }

    public String getSearchserver() {
        return f_searchserver;
    }

    public String getOmnisearch() {
        return f_omnisearch;
    }

    public String getJobrelay() {
        return f_jobrelay;
    }

    public String getCoralfacade() {
        return f_coralfacade;
    }

    public String getNavigate() {
        return f_navigate;
    }

    public String getStarton() {
        return f_starton;
    }

    public String getSps() {
        return f_sps;
    }

    public String getCredential() {
        return f_credential;
    }

    public String getCredentialstate() {
        return f_credentialstate;
    }

    public PackageInfo getPackageinfo() {
        return f_packageinfo;
    }

    public String getMessage() {
        return f_message;
    }

    public String getSessionid() {
        return f_sessionid;
    }

    public String getAuxpasswordurl() {
        return f_auxpasswordurl;
    }

    public String getTime() {
        return f_time;
    }

    public String getLdapdomain() {
        return f_ldapdomain;
    }

    public TeamInfo getTeaminfo() {
        return f_teaminfo;
    }

    public AccountInfoObtain getAccountinfo() {
        return f_accountinfo;
    }

    public ServiceUserState getServicestate() {
        return f_servicestate;
    }

    public String getTeamfolderid() {
        return f_teamfolderid;
    }

    public String getTeamadmin() {
        return f_teamadmin;
    }

    /**
     * Returns 0 both for a response where the value was never set and for one where it was set to
     * 0.
     */
    public long getDiskfreespace() {
        return f_diskfreespace;
    }

    /**
     * Each setter overwrites exactly one field and accepts any value, null included. None of them
     * validates or touches another field, so keeping fields consistent with one another is up to
     * the caller. No particular status value has any meaning inside this class.
     */
    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }

    public void setToken(String a_token) {
        f_token = a_token;
    }

    public void setInforelay(String a_inforelay) {
        f_inforelay = a_inforelay;
    }

    public void setFilerelay(String a_filerelay) {
        f_filerelay = a_filerelay;
    }

    public void setRssrelay(String a_rssrelay) {
        f_rssrelay = a_rssrelay;
    }

    public void setContentrelay(String a_contentrelay) {
        f_contentrelay = a_contentrelay;
    }

    public void setWebrelay(String a_webrelay) {
        f_webrelay = a_webrelay;
    }

    public void setChameleondb(String a_chameleondb) {
        f_chameleondb = a_chameleondb;
    }

    public void setManagerstudio(String a_managerstudio) {
        f_managerstudio = a_managerstudio;
    }

    public void setMediarelay(String a_mediarelay) {
        f_mediarelay = a_mediarelay;
    }

    public void setSearchserver(String a_searchserver) {
        f_searchserver = a_searchserver;
    }

    public void setOmnisearch(String a_omnisearch) {
        f_omnisearch = a_omnisearch;
    }

    public void setJobrelay(String a_jobrelay) {
        f_jobrelay = a_jobrelay;
    }

    public void setCoralfacade(String a_coralfacade) {
        f_coralfacade = a_coralfacade;
    }

    public void setNavigate(String a_navigate) {
        f_navigate = a_navigate;
    }

    public void setStarton(String a_starton) {
        f_starton = a_starton;
    }

    public void setSps(String a_sps) {
        f_sps = a_sps;
    }

    public void setCredential(String a_credential) {
        f_credential = a_credential;
    }

    public void setCredentialstate(String a_credentialstate) {
        f_credentialstate = a_credentialstate;
    }

    public void setPackageinfo(PackageInfo a_packageinfo) {
        f_packageinfo = a_packageinfo;
    }

    public void setMessage(String a_message) {
        f_message = a_message;
    }

    public void setSessionid(String a_sessionid) {
        f_sessionid = a_sessionid;
    }

    public void setAuxpasswordurl(String a_auxpasswordurl) {
        f_auxpasswordurl = a_auxpasswordurl;
    }

    public void setTime(String a_time) {
        f_time = a_time;
    }

    public void setLdapdomain(String a_ldapdomain) {
        f_ldapdomain = a_ldapdomain;
    }

    /**
     * Stores the given reference itself, so the caller and this response share one TeamInfo
     * afterwards; the same holds for the other three nested-type setters.
     */
    public void setTeaminfo(TeamInfo a_teaminfo) {
        f_teaminfo = a_teaminfo;
    }

    public void setAccountinfo(AccountInfoObtain a_accountinfo) {
        f_accountinfo = a_accountinfo;
    }

    public void setServicestate(ServiceUserState a_servicestate) {
        f_servicestate = a_servicestate;
    }

    public void setTeamfolderid(String a_teamfolderid) {
        f_teamfolderid = a_teamfolderid;
    }

    public void setTeamadmin(String a_teamadmin) {
        f_teamadmin = a_teamadmin;
    }

    /**
     * An int argument widens to long automatically.
     */
    public void setDiskfreespace(long a_diskfreespace) {
        f_diskfreespace = a_diskfreespace;
    }

    /**
     * Builds one line that starts with "ObtainTokenResponse=>" and then adds " name:value" for all
     * 32 fields in declaration order. StringBuilder.append(Object) writes "null" for unset
     * references and calls toString on the nested objects, so their part of the text depends on
     * those classes. For a freshly constructed instance the result begins "ObtainTokenResponse=>
     * status:0 userid:null token:null" and ends " diskfreespace:0".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ObtainTokenResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" userid:").append(f_userid);
        sb.append(" token:").append(f_token);
        sb.append(" inforelay:").append(f_inforelay);
        sb.append(" filerelay:").append(f_filerelay);
        sb.append(" rssrelay:").append(f_rssrelay);
        sb.append(" contentrelay:").append(f_contentrelay);
        sb.append(" webrelay:").append(f_webrelay);
        sb.append(" chameleondb:").append(f_chameleondb);
        sb.append(" managerstudio:").append(f_managerstudio);
        sb.append(" mediarelay:").append(f_mediarelay);
        sb.append(" searchserver:").append(f_searchserver);
        sb.append(" omnisearch:").append(f_omnisearch);
        sb.append(" jobrelay:").append(f_jobrelay);
        sb.append(" coralfacade:").append(f_coralfacade);
        sb.append(" navigate:").append(f_navigate);
        sb.append(" starton:").append(f_starton);
        sb.append(" sps:").append(f_sps);
        sb.append(" credential:").append(f_credential);
        sb.append(" credentialstate:").append(f_credentialstate);
        // This is the first nested object in the output, and its text is whatever
        // PackageInfo.toString returns; the same applies to teaminfo, accountinfo and servicestate
        // below.
        sb.append(" packageinfo:").append(f_packageinfo);
        sb.append(" message:").append(f_message);
        sb.append(" sessionid:").append(f_sessionid);
        sb.append(" auxpasswordurl:").append(f_auxpasswordurl);
        sb.append(" time:").append(f_time);
        sb.append(" ldapdomain:").append(f_ldapdomain);
        sb.append(" teaminfo:").append(f_teaminfo);
        sb.append(" accountinfo:").append(f_accountinfo);
        sb.append(" servicestate:").append(f_servicestate);
        sb.append(" teamfolderid:").append(f_teamfolderid);
        sb.append(" teamadmin:").append(f_teamadmin);
        // The long is appended in plain decimal, so a value of 1048576 appears as "
        // diskfreespace:1048576".
        sb.append(" diskfreespace:").append(f_diskfreespace);
        return sb.toString();
    }
}
