/*
 * Holds one response record: an int status, eleven lists of strings, thirteen single strings, and
 * one PackageInfo and one TeamInfo value, 27 fields in all. A caller can build it empty and fill
 * it through the setters, pass every value to the 27-argument constructor, or copy another
 * instance. No method checks or changes a value, and getters return exactly what was stored.
 * toString writes every field in declaration order, so adding a field means touching the field
 * list, both filling constructors, a getter and setter pair, and toString.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class EarnedTokenResponse
{
	/**** Instance data ****/
	private int f_status = 0;
	private String f_userid = null;
	private String f_token = null;
	/**
	 * Each of the eleven list fields keeps the caller's ArrayList by reference. null means never
	 * set and is distinct from an empty list: toString prints "null" for one and "[]" for the
	 * other.
	 */
	private ArrayList<String> f_inforelay = null;
	private ArrayList<String> f_filerelay  = null;
	private ArrayList<String> f_rssrelay  = null;
	private ArrayList<String> f_contentrelay  = null;
	private ArrayList<String> f_webrelay  = null;
	private ArrayList<String> f_mediarelay  = null;
	private ArrayList<String> f_searchserver  = null;
	private ArrayList<String> f_omnisearch  = null;
	private ArrayList<String> f_chameleondb  = null;
	private ArrayList<String> f_jobrelay  = null;
	private ArrayList<String> f_coralfacade  = null;
	private String f_navigate = null;
	private String f_starton = null;
	private String f_sps= null;
	private String f_credential = null;
	private String f_credentialstate = null;
	private PackageInfo f_packageinfo = null;
	private String f_message = null;
	private String f_sessionid = null;
	private String f_auxpasswordurl= null;
	/**
	 * Kept as a plain String; nothing here parses it or checks its format.
	 */
	private String f_time= null;
	private TeamInfo f_teaminfo =null;

	/****  Constructors ****/
	public EarnedTokenResponse() {
	}

	/**
	 * Parameters map one-to-one onto the fields in declaration order. Eleven adjacent parameters
	 * share the type ArrayList<String> and many others share String, so the compiler cannot catch
	 * two swapped arguments; keep call sites in the same order as this list.
	 */
	public EarnedTokenResponse(int a_status, String a_userid, String a_token,ArrayList<String> a_inforelay,
			ArrayList<String> a_filerelay,ArrayList<String> a_rssrelay,ArrayList<String> a_contentrelay,ArrayList<String> a_webrelay,
			ArrayList<String> a_mediarelay,ArrayList<String> a_searchserver,ArrayList<String> a_omnisearch,ArrayList<String> a_chameleondb,
			ArrayList<String> a_jobrelay,ArrayList<String> a_coralfacade,String a_navigate,String a_starton,String a_sps,
			String a_credential,String a_credentialstate,PackageInfo a_packageinfo,String a_message,String a_sessionid,
			String a_auxpasswordurl,String a_time,TeamInfo a_teaminfo) {
		this.f_status = a_status;
		this.f_userid = a_userid;
		this.f_token = a_token;
		// Lists are stored without copying, so later additions or removals by the caller on the
		// passed list show up in this response.
		this.f_inforelay = a_inforelay;
		this.f_filerelay = a_filerelay;
		this.f_rssrelay = a_rssrelay;
		this.f_contentrelay = a_contentrelay;
		this.f_webrelay = a_webrelay;
		this.f_mediarelay = a_mediarelay;
		this.f_searchserver = a_searchserver;
		this.f_omnisearch = a_omnisearch;
		this.f_chameleondb = a_chameleondb;
		this.f_jobrelay = a_jobrelay;
		this.f_coralfacade = a_coralfacade;
		this.f_navigate = a_navigate;
		this.f_starton = a_starton;
		this.f_sps = a_sps;
		this.f_credential = a_credential;
		this.f_credentialstate = a_credentialstate;
		this.f_packageinfo = a_packageinfo;
		this.f_message = a_message;
		this.f_sessionid = a_sessionid;
		this.f_auxpasswordurl = a_auxpasswordurl;
		this.f_time = a_time;
		this.f_teaminfo = a_teaminfo;
	}

	/** Copy construction */
	public EarnedTokenResponse(EarnedTokenResponse that) {
		// Shallow copy: both instances share the same ArrayList, PackageInfo and TeamInfo objects
		// afterwards. Adding an element to this.getInforelay() is visible through
		// that.getInforelay(). Calling a setter on one instance replaces only its own reference
		// and leaves the other untouched.
		this.f_status = that.f_status;
		this.f_userid = that.f_userid;
		this.f_token = that.f_token;
		this.f_inforelay = that.f_inforelay;
		this.f_filerelay = that.f_filerelay;
		this.f_rssrelay = that.f_rssrelay;
		this.f_contentrelay = that.f_contentrelay;
		this.f_webrelay = that.f_webrelay;
		this.f_mediarelay = that.f_mediarelay;
		this.f_searchserver = that.f_searchserver;
		this.f_omnisearch = that.f_omnisearch;
		this.f_chameleondb = that.f_chameleondb;
		this.f_jobrelay = that.f_jobrelay;
		this.f_coralfacade = that.f_coralfacade;
		this.f_navigate= that.f_navigate;
		this.f_starton = that.f_starton;
		this.f_sps = that.f_sps;
		this.f_credential = that.f_credential;
		this.f_credentialstate = that.f_credentialstate;
		this.f_packageinfo = that.f_packageinfo;
		this.f_message = that.f_message;
		this.f_sessionid = that.f_sessionid;
		this.f_auxpasswordurl = that.f_auxpasswordurl;
		this.f_time = that.f_time;
		this.f_teaminfo = that.f_teaminfo;

	}

	/**
	 * Returns 0 when neither the 27-argument constructor nor setStatus supplied a value.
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

	/**
	 * Each list getter returns the stored list itself, not a copy, so a caller that modifies it
	 * changes this response. It returns null if the list was never set.
	 */
	public ArrayList<String> getInforelay() {
		return f_inforelay;
	}
	public ArrayList<String> getFilerelay() {
		return f_filerelay;
	}
	public ArrayList<String> getRssrelay() {
		return f_rssrelay;
	}
	public ArrayList<String> getContentrelay() {
		return f_contentrelay;
	}
	public ArrayList<String> getWebrelay() {
		return f_webrelay;
	}
	public ArrayList<String> getMediarelay() {
		return f_mediarelay;
	}
	public ArrayList<String> getSearchserver() {
		return f_searchserver;
	}
	public ArrayList<String> getOmnisearch() {
		return f_omnisearch;
	}
	public ArrayList<String> getChameleondb() {
		return f_chameleondb;
	}
	public ArrayList<String> getJobrelay() {
		return f_jobrelay;
	}
	public ArrayList<String> getCoralfacade() {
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
	/**
	 * Returns the same PackageInfo reference that was stored, or null if none was.
	 */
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
	/**
	 * Returns the stored TeamInfo reference, or null by default.
	 */
	public TeamInfo getTeaminfo() {
		return f_teaminfo;
	}

	/**
	 * Each setter replaces the stored value outright with no check. Passing null clears the field
	 * back to its default.
	 */
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setToken(String a_token) {
		this.f_token = a_token;
	}

	/**
	 * The list is kept by reference, as in the constructor, so the caller and this object share it
	 * afterwards.
	 */
	public void setInforelay(ArrayList<String> a_inforelay) {
		this.f_inforelay = a_inforelay;
	}
	public void setFilerelay(ArrayList<String> a_filerelay) {
		this.f_filerelay = a_filerelay;
	}
	public void setRssrelay(ArrayList<String> a_rssrelay) {
		this.f_rssrelay = a_rssrelay;
	}
	public void setContentrelay(ArrayList<String> a_contentrelay) {
		this.f_contentrelay = a_contentrelay;
	}
	public void setWebrelay(ArrayList<String> a_webrelay) {
		this.f_webrelay = a_webrelay;
	}
	public void setMediarelay(ArrayList<String> a_mediarelay) {
		this.f_mediarelay= a_mediarelay;
	}
	public void setSearchserver(ArrayList<String> a_searchserver) {
		this.f_searchserver = a_searchserver;
	}
	public void setOmnisearch(ArrayList<String> a_omnisearch) {
		this.f_omnisearch = a_omnisearch;
	}
	public void setChameleondb(ArrayList<String> a_chameleondb) {
		this.f_chameleondb = a_chameleondb;
	}
	public void setJobrelay(ArrayList<String> a_jobrelay) {
		this.f_jobrelay = a_jobrelay;
	}
	public void setCoralfacade(ArrayList<String> a_coralfacade) {
		this.f_coralfacade = a_coralfacade;
	}
	public void setNavigate(String a_navigate) {
		this.f_navigate = a_navigate;
	}
	public void setStarton(String a_starton) {
		this.f_starton = a_starton;
	}
	public void setSps(String a_sps) {
		this.f_sps = a_sps;
	}
	public void setCredential(String a_credential) {
		this.f_credential = a_credential;
	}
	public void setCredentialstate(String a_credentialstate) {
		this.f_credentialstate = a_credentialstate;
	}
	public void setPackageinfo(PackageInfo a_packageinfo) {
		this.f_packageinfo = a_packageinfo;
	}
	public void setMessage(String a_message) {
		this.f_message = a_message;
	}
	public void setSessionid(String a_sessionid) {
		this.f_sessionid = a_sessionid;
	}
	public void setAuxpasswordurl(String a_auxpasswordurl) {
		this.f_auxpasswordurl = a_auxpasswordurl;
	}
	public void setTime(String a_time) {
		this.f_time = a_time;
	}
	public void setTeaminfo(TeamInfo a_teaminfo) {
		this.f_teaminfo =a_teaminfo;
	}

	@Override
	public String toString() {
		// Output is one line of space-separated "name:value" pairs after the prefix. For example,
		// with status 1, userid "u1", inforelay holding "a" and "b", and everything else unset, it
		// begins "EarnedTokenResponse=> status:1 userid:u1 token:null inforelay:[a, b]
		// filerelay:null".
		StringBuilder sb = new StringBuilder("EarnedTokenResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" token:").append(this.f_token);
		// StringBuilder.append(Object) goes through String.valueOf, so a null list prints as
		// "null" instead of throwing. A non-null list prints through ArrayList.toString as
		// bracketed, comma-separated elements.
		sb.append(" inforelay:").append(this.f_inforelay);
		sb.append(" filerelay:").append(this.f_filerelay);
		sb.append(" rssrelay:").append(this.f_rssrelay);
		sb.append(" contentrelay:").append(this.f_contentrelay);
		sb.append(" webrelay:").append(this.f_webrelay);
		sb.append(" mediarelay:").append(this.f_mediarelay);
		sb.append(" searchserver:").append(this.f_searchserver);
		sb.append(" omnisearch:").append(this.f_omnisearch);
		sb.append(" chameleondb:").append(this.f_chameleondb);
		sb.append(" jobrelay:").append(this.f_jobrelay);
		sb.append(" coralfacade:").append(this.f_coralfacade);
		sb.append(" navigate:").append(this.f_navigate);
		sb.append(" starton:").append(this.f_starton);
		sb.append(" sps:").append(this.f_sps);
		sb.append(" credential:").append(this.f_credential);
		sb.append(" credentialstate:").append(this.f_credentialstate);
		// The nested PackageInfo and TeamInfo values are rendered by their own toString, and null
		// prints as "null".
		sb.append(" packageinfo:").append(this.f_packageinfo);
		sb.append(" message:").append(this.f_message);
		sb.append(" sessionid:").append(this.f_sessionid);
		sb.append(" auxpasswordurl:").append(this.f_auxpasswordurl);
		sb.append(" time:").append(this.f_time);
		sb.append(" teaminfo:").append(this.f_teaminfo);
		// The string covers exactly the fields appended above, so a new field is absent from this
		// output until a matching append line is added.
		return sb.toString();
	}
}
