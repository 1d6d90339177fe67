/*
 * Holds the fields of a token request response as a mutable bean: an int status, a token, many
 * string endpoints and identifiers, and references to nested PackageInfo, TeamInfo, AccountInfoReq
 * and ServiceUserState objects. Values enter through the no-argument constructor plus setters, the
 * all-field constructor, or the copy constructor, and leave through the getters or toString.
 * Nothing is validated or derived, and each getter returns exactly what was last stored. An unset
 * field reads as 0 for status and as null for everything else.
 */
package com.zallenor.api.servicegateway;

/**
 * 權杖請求回應模型
 * 
 */
public class RequestTokenResponse {
	/**
	 * This is the only primitive field, so it is the only one that can never be null. A stored 0
	 * cannot be told apart from a status that was never set.
	 */
	private int f_status = 0;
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
	private String f_coralfacade = null;
	private String f_jobrelay = null;
	private String f_navigate = null;
	private String f_starton = null;
	private String f_sps = null;
	private String f_credential = null;
	private String f_credentialstate = null;
	/**
	 * Nested objects are held by reference, not copied. Changes made through a returned
	 * PackageInfo, TeamInfo, AccountInfoReq or ServiceUserState are seen by every holder of that
	 * same instance.
	 */
	private PackageInfo f_packageinfo = null;
	private String f_message = null;
	private String f_sessionid = null;
	private String f_auxpasswordurl = null;
	private String f_time = null;
	//team info
	private TeamInfo f_teaminfo = null;
	
	private AccountInfoReq f_accountinfo = null;
	private ServiceUserState f_servicestate = null;
	
	//TeamFolder ID
	private String f_teamfolderid = null;
	private String f_teamadmin = null;

    
    /**
     * Leaves every field at its initializer, so a response built this way and filled by setters
     * shows null for any field that was not set.
     */
    public RequestTokenResponse() { 
    	super(); 
    }
    
    /**
     * Arguments are positional and almost all are String. Two swapped string arguments still
     * compile and silently land in the wrong fields, so callers must follow this declared order,
     * which matches the field declaration order. Only status is an int, so a misplaced string can
     * never reach it. Any value, including null, is stored as given.
     */
    public  RequestTokenResponse (
			int a_status, String a_token, String a_inforelay, String a_filerelay,
			String a_rssrelay, String a_contentrelay, String a_webrelay,
			String a_chameleondb, String a_managerstudio, String a_mediarelay,
			String a_searchserver, String a_omnisearch, String a_coralfacade,
			String a_jobrelay, String a_navigate, String a_starton,
			String a_sps,  String a_credential, String a_credentialstate,
			PackageInfo a_packageinfo, String a_message, String a_sessionid,
			String a_auxpasswordurl, String a_time, TeamInfo a_teaminfo,
			AccountInfoReq a_accountinfo, ServiceUserState a_servicestate, 
			String a_teamfolderid, String a_teamadmin
            ) {
		super();
		f_status = a_status;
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
		f_coralfacade = a_coralfacade;
		f_jobrelay = a_jobrelay;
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
		f_teaminfo = a_teaminfo;
		f_accountinfo = a_accountinfo;
		f_servicestate = a_servicestate;
		f_teamfolderid = a_teamfolderid;
		f_teamadmin = a_teamadmin;
    }
    
    /**
     * Makes a shallow copy. Sharing the strings is harmless because they are immutable, but the
     * four nested objects become shared with that: mutating one through either response changes it
     * for both. Replacing a nested field later through a setter affects only the response it is
     * called on. A null argument throws NullPointerException on the first field read.
     */
    public  RequestTokenResponse (RequestTokenResponse that ) {
		super();
		f_status = that.f_status;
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
		f_coralfacade = that.f_coralfacade;
		f_jobrelay = that.f_jobrelay;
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
		f_teaminfo = that.f_teaminfo;
		f_accountinfo = that.f_accountinfo;
		f_servicestate = that.f_servicestate;
		// A field added to the class must be copied here too, otherwise copies silently leave it
		// at its default.
		f_teamfolderid  = that.f_teamfolderid;
		f_teamadmin = that.f_teamadmin;
    }
    
    // 取出域位
    public int getStatus() { return f_status; }
    public String getToken() { return f_token; }
    public String getInforelay() { return f_inforelay; }
    public String getFilerelay() { return f_filerelay; }
    public String getRssrelay() { return f_rssrelay; }
    public String getContentrelay() { return f_contentrelay; }
    public String getWebrelay() { return f_webrelay; }
    public String getChameleondb() { return f_chameleondb; }
    public String getManagerstudio() { return f_managerstudio; }
    public String getMediarelay() { return f_mediarelay; }
    public String getSearchserver() { return f_searchserver; }
    public String getOmnisearch() { return f_omnisearch; }
    public String getCoralfacade() { return f_coralfacade; }
    public String getJobrelay() { return f_jobrelay; }
    public String getNavigate() { return f_navigate; }
    public String getStarton() { return f_starton; }
    public String getSps() { return f_sps; }
    public String getCredential() { return f_credential; }
    public String getCredentialstate(){ return f_credentialstate; }
    /**
     * Returns the stored instance itself, so callers that modify it modify this response's package
     * info as well.
     */
    public PackageInfo getPackageinfo() { return f_packageinfo; }
    public String getMessage() { return f_message; }
    public String getSessionid() { return f_sessionid; }
    public String getAuxpasswordurl() { return f_auxpasswordurl; }
    public String getTime() { return f_time; }
    public TeamInfo getTeaminfo() { return f_teaminfo; }
    public AccountInfoReq getAccountinfo() { return f_accountinfo; }
    public ServiceUserState getServicestate() { return f_servicestate; }
    public String getTeamfolderid(){ return f_teamfolderid; }
    public String getTeamadmin() { return f_teamadmin; }
    
    // 設定域位
    public void setStatus(int a_status) { f_status = a_status; }
    public void setToken(String a_token) { f_token = a_token; }
    public void setInforelay(String a_inforelay) { f_inforelay = a_inforelay; }
    public void setFilerelay(String a_filerelay) { f_filerelay = a_filerelay; }
    public void setRssrelay(String a_rssrelay) { f_rssrelay = a_rssrelay; }
    public void setContentrelay(String a_contentrelay) { f_contentrelay = a_contentrelay; }
    public void setWebrelay(String a_webrelay) { f_webrelay = a_webrelay; }
    public void setChameleondb(String a_chameleondb) { f_chameleondb = a_chameleondb; }
    public void setManagerstudio(String a_managerstudio) { f_managerstudio = a_managerstudio; }
    public void setMediarelay(String a_mediarelay) { f_mediarelay = a_mediarelay; }
    public void setSearchserver(String a_searchserver) { f_searchserver = a_searchserver; }
    public void setOmnisearch(String a_omnisearch) { f_omnisearch = a_omnisearch; }
    public void setCoralfacade(String a_coralfacade) { f_coralfacade = a_coralfacade; }
    public void setJobrelay(String a_jobrelay) { f_jobrelay = a_jobrelay; }
    public void setNavigate(String a_navigate) { f_navigate = a_navigate; }
    public void setStarton(String a_starton) { f_starton = a_starton; }
    public void setSps(String a_sps) { f_sps = a_sps; }
    public void setCredential(String a_credential) { f_credential = a_credential; }
    public void setCredentialstate(String a_credentialstate) { f_credentialstate = a_credentialstate; }
    public void setPackageinfo(PackageInfo a_packageinfo) { f_packageinfo = a_packageinfo; }
    public void setMessage(String a_message) { f_message = a_message; }
    public void setSessionid(String a_sessionid) { f_sessionid = a_sessionid; }
    public void setAuxpasswordurl(String a_auxpasswordurl) { f_auxpasswordurl = a_auxpasswordurl; }
    public void setTime(String a_time) { f_time = a_time; }
    public void setTeaminfo(TeamInfo a_teaminfo) { f_teaminfo = a_teaminfo; }
    public void setAccountinfo(AccountInfoReq a_accountinfo) { f_accountinfo = a_accountinfo; }
    public void setServicestate(ServiceUserState a_servicestate) { f_servicestate = a_servicestate; }
    public void setTeamfolderid(String a_teamfolderid){ f_teamfolderid = a_teamfolderid; }
	/**
	 * Adding a field requires a getter, a setter, a parameter and assignment in the all-field
	 * constructor, a line in the copy constructor and an entry in toString. Without all of these,
	 * it is silently lost in copies and dumps.
	 */
	public void setTeamadmin(String a_teamadmin) { f_teamadmin = a_teamadmin; }

	/**
	 * Builds a single-line dump in field declaration order, writing each field as a space, its
	 * name, a colon and its value. Null fields print as null, and nested objects print through
	 * their own toString. For example, a freshly constructed instance begins
	 * RequestTokenResponse=> status:0 token:null inforelay:null and continues the same way through
	 * teamadmin:null.
	 */
	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RequestTokenResponse=>");
        sb.append(" status:").append(f_status);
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
        sb.append(" coralfacade:").append(f_coralfacade);
        sb.append(" jobrelay:").append(f_jobrelay);
        sb.append(" navigate:").append(f_navigate);
        sb.append(" starton:").append(f_starton);
        sb.append(" sps:").append(f_sps);
        sb.append(" credential:").append(f_credential);
        sb.append(" credentialstate:").append(f_credentialstate);
        sb.append(" packageinfo:").append(f_packageinfo);
        sb.append(" message:").append(f_message);
        sb.append(" sessionid:").append(f_sessionid);
        sb.append(" auxpasswordurl:").append(f_auxpasswordurl);
        sb.append(" time:").append(f_time);
        sb.append(" teaminfo:").append(f_teaminfo);
        sb.append(" accountinfo:").append(f_accountinfo);
        sb.append(" servicestate:").append(f_servicestate);
        sb.append(" teamfolderid:").append(f_teamfolderid);
        sb.append(" teamadmin:").append(f_teamadmin);
        return sb.toString();
	}

}

// RequestTokenResponse
