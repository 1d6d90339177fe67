/*
 * Mutable holder for a shared-token response: an int status, a token, a user id, a time string and
 * fifteen more strings named as they stand, such as inforelay, filerelay, chameleondb and sps.
 * Values come in through the all-fields constructor or the setters and go out through the getters
 * and toString; nothing is checked, parsed or derived. Every string field starts as null and an
 * unset status reads as 0, so a default-built object means only that nothing has been filled in
 * yet.
 */
package com.zallenor.api.servicegateway;

public class RequestSharedTokenResponse {
	/**
	 * An int with default 0, so a response whose status was never set cannot be told apart from
	 * one with status 0.
	 */
	private int f_status = 0;
	private String f_token = null;
	private String f_userid = null;
	private String f_inforelay = null;
	private String f_filerelay = null;
	private String f_rssrelay = null;
	private String f_contentrelay = null;
	private String f_webrelay = null;
	private String f_chameleondb = null;
	private String f_mediarelay = null;
	private String f_searchserver = null;
	private String f_omnisearch = null;
	private String f_jobrelay = null;
	private String f_coralfacade = null;
	private String f_managerstudio = null;
	private String f_navigate = null;
	private String f_starton = null;
	private String f_sps = null;
	/**
	 * Kept as plain text; its format is neither parsed nor checked here.
	 */
	private String f_time = null;

	/**
	 * Leaves every field at its default; callers fill it in through the setters.
	 */
	public RequestSharedTokenResponse() {
	}

	/**
	 * Takes all nineteen values by position, in the order the fields are declared. Eighteen of
	 * them are Strings, so passing two in swapped order, for example webrelay before contentrelay,
	 * still compiles and quietly stores each value in the other's field.
	 */
	public RequestSharedTokenResponse(int a_status, String a_token, String a_userid, String a_inforelay,
			String a_filerelay, String a_rssrelay, String a_contentrelay, String a_webrelay, String a_chameleondb,
			String a_mediarelay, String a_searchserver, String a_omnisearch, String a_jobrelay, String a_coralfacade,
			String a_managerstudio, String a_navigate, String a_starton, String a_sps, String a_time) {
		this.f_status = a_status;
		this.f_token = a_token;
		this.f_userid = a_userid;
		this.f_inforelay = a_inforelay;
		this.f_filerelay = a_filerelay;
		this.f_rssrelay = a_rssrelay;
		this.f_contentrelay = a_contentrelay;
		this.f_webrelay = a_webrelay;
		this.f_chameleondb = a_chameleondb;
		this.f_mediarelay = a_mediarelay;
		this.f_searchserver = a_searchserver;
		this.f_omnisearch = a_omnisearch;
		this.f_jobrelay = a_jobrelay;
		this.f_coralfacade = a_coralfacade;
		this.f_managerstudio = a_managerstudio;
		this.f_navigate = a_navigate;
		this.f_starton = a_starton;
		this.f_sps = a_sps;
		this.f_time = a_time;
	}

	/**
	 * Copies all nineteen fields; they are an int and immutable Strings, so the copy is fully
	 * independent of the source. A null argument throws NullPointerException on the first field
	 * read.
	 */
	public RequestSharedTokenResponse(RequestSharedTokenResponse that) {
		this.f_status = that.f_status;
		this.f_token = that.f_token;
		this.f_userid = that.f_userid;
		this.f_inforelay = that.f_inforelay;
		this.f_filerelay = that.f_filerelay;
		this.f_rssrelay = that.f_rssrelay;
		this.f_contentrelay = that.f_contentrelay;
		this.f_webrelay = that.f_webrelay;
		this.f_chameleondb = that.f_chameleondb;
		this.f_mediarelay = that.f_mediarelay;
		this.f_searchserver = that.f_searchserver;
		this.f_omnisearch = that.f_omnisearch;
		this.f_jobrelay = that.f_jobrelay;
		this.f_coralfacade = that.f_coralfacade;
		this.f_managerstudio = that.f_managerstudio;
		this.f_navigate = that.f_navigate;
		this.f_starton = that.f_starton;
		this.f_sps = that.f_sps;
		this.f_time = that.f_time;
	}

	/**
	 * Getters return the stored value as is, which is null for any string field that was never
	 * set.
	 */
	public int getStatus() {
		return this.f_status;
	}

	public String getToken() {
		return this.f_token;
	}

	public String getUserid() {
		return this.f_userid;
	}

	public String getInforelay() {
		return this.f_inforelay;
	}

	public String getFilerelay() {
		return this.f_filerelay;
	}

	public String getRssrelay() {
		return this.f_rssrelay;
	}

	public String getContentrelay() {
		return this.f_contentrelay;
	}

	public String getWebrelay() {
		return this.f_webrelay;
	}

	public String getChameleondb() {
		return this.f_chameleondb;
	}

	public String getMediarelay() {
		return this.f_mediarelay;
	}

	public String getSearchserver() {
		return this.f_searchserver;
	}

	public String getOmnisearch() {
		return this.f_omnisearch;
	}

	public String getJobrelay() {
		return this.f_jobrelay;
	}

	public String getCoralfacade() {
		return this.f_coralfacade;
	}

	public String getManagerstudio() {
		return this.f_managerstudio;
	}

	public String getNavigate() {
		return this.f_navigate;
	}

	public String getStarton() {
		return this.f_starton;
	}

	public String getSps() {
		return this.f_sps;
	}

	public String getTime() {
		return this.f_time;
	}

	/**
	 * Setters accept any value, null included, and do no validation.
	 */
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setToken(String a_token) {
		this.f_token = a_token;
	}

	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	public void setInforelay(String a_inforelay) {
		this.f_inforelay = a_inforelay;
	}

	public void setFilerelay(String a_filerelay) {
		this.f_filerelay = a_filerelay;
	}

	public void setRssrelay(String a_rssrelay) {
		this.f_rssrelay = a_rssrelay;
	}

	public void setContentrelay(String a_contentrelay) {
		this.f_contentrelay = a_contentrelay;
	}

	public void setWebrelay(String a_webrelay) {
		this.f_webrelay = a_webrelay;
	}

	public void setChameleondb(String a_chameleondb) {
		this.f_chameleondb = a_chameleondb;
	}

	public void setMediarelay(String a_mediarelay) {
		this.f_mediarelay = a_mediarelay;
	}

	public void setSearchserver(String a_searchserver) {
		this.f_searchserver = a_searchserver;
	}

	public void setOmnisearch(String a_omnisearch) {
		this.f_omnisearch = a_omnisearch;
	}

	public void setJobrelay(String a_jobrelay) {
		this.f_jobrelay = a_jobrelay;
	}

	public void setCoralfacade(String a_coralfacade) {
		this.f_coralfacade = a_coralfacade;
	}

	public void setManagerstudio(String a_managerstudio) {
		this.f_managerstudio = a_managerstudio;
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

	public void setTime(String a_time) {
		this.f_time = a_time;
	}

	/**
	 * Prints every field in declaration order after the label RequestSharedTokenResponse=>, each
	 * as a space, the name, a colon and the value. Null strings print as null, so a default-built
	 * object gives RequestSharedTokenResponse=> status:0 token:null userid:null and so on through
	 * time:null.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("RequestSharedTokenResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" token:").append(this.f_token);
		sb.append(" userid:").append(this.f_userid);
		sb.append(" inforelay:").append(this.f_inforelay);
		sb.append(" filerelay:").append(this.f_filerelay);
		sb.append(" rssrelay:").append(this.f_rssrelay);
		sb.append(" contentrelay:").append(this.f_contentrelay);
		sb.append(" webrelay:").append(this.f_webrelay);
		sb.append(" chameleondb:").append(this.f_chameleondb);
		sb.append(" mediarelay:").append(this.f_mediarelay);
		sb.append(" searchserver:").append(this.f_searchserver);
		sb.append(" omnisearch:").append(this.f_omnisearch);
		sb.append(" jobrelay:").append(this.f_jobrelay);
		sb.append(" coralfacade:").append(this.f_coralfacade);
		sb.append(" managerstudio:").append(this.f_managerstudio);
		sb.append(" navigate:").append(this.f_navigate);
		sb.append(" starton:").append(this.f_starton);
		sb.append(" sps:").append(this.f_sps);
		sb.append(" time:").append(this.f_time);
		return sb.toString();
	}
}
