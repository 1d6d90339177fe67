/*
 * Holds one user's session token from the service gateway, together with the relay and server
 * addresses and the package, team, account and service-state details that came with it. A Token is
 * first built from a RequestTokenResponse. It is then refreshed in place by one of the updateToken
 * overloads or by updateSharedToken, and each of these copies a different subset of fields from
 * its response type. Fields that a given response does not carry keep their earlier values. The
 * overloads that handle package info also rebuild the home and root folder ids from the package's
 * display value.
 */
package com.zallenor.api.servicegateway;

import java.io.Serializable;
import java.util.ArrayList;

public class Token implements Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized tokens fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2666713524736815189L;
	private String user;
	private String token;
	private String inforelay;
	private String filerelay;
	private String rssrelay=null;
	private String contentrelay=null;
	private String webrelay=null;
	private String chameleondb=null;
	private String mediarelay = null;
	private String searchserver=null;
	private String omnisearch=null;
	private String coralfacade =null;
	/**
	 * Starts as "system.new", and setScrip never replaces it with null or an empty string.
	 */
	private String scrip = "system.new";
	private String computerseq;
	private String navigate;
	private String homefolderid;
	private String rootfolderid;
	/**
	 * Read by the three updateToken overloads, which take its display value to build homefolderid
	 * and rootfolderid.
	 */
	private SerializablePackageInfo packageinfo;
	private String jobrelay =null;
	private String starton=null;
	private String sps = null;
	private SerializableTeamInfo teamInfo = null;
	private SerializableAccountInfo accountinfo;
	private SerializableServiceStateInfo servicestate = null;
	private String teamfolderid = null;
	private String teamadmin = null;
	private ArrayList<String> inforelayList;
	private ArrayList<String> filerelayList;
	private ArrayList<String> rssrelayList;
	private ArrayList<String> contentrelayList;
	private ArrayList<String> webrelayList;
	private ArrayList<String> chameleondbList;
	private ArrayList<String> mediarelayList;
	private ArrayList<String> searchserverList;
	private ArrayList<String> omnisearchList;
	private ArrayList<String> jobrelayList;

	
	/**
	 * Leaves every field at its declared default, so the token and all addresses stay null until
	 * setters or an update method fill them.
	 */
	public Token(){
	}
	
	/**
	 * Sets user first because no update method ever assigns it, then fills everything else from
	 * the response through updateToken.
	 */
	Token(String userid, RequestTokenResponse rsp){
		user = userid;
		updateToken(rsp);
	}
	
	public String getUser() {
		return user;
	}

	public String getHomefolderid() {
		return homefolderid;
	}

	public String getRootfolderid() {
		return rootfolderid;
	}
	
	public ArrayList<String> getInforelayList(){
		return inforelayList;
	}

	public ArrayList<String> getFilerelayList(){
		return filerelayList;
	}

	public ArrayList<String> getRssrelayList(){
		return rssrelayList;
	}

	public ArrayList<String> getContentrelayList(){
		return contentrelayList;
	}

	public ArrayList<String> getWebrelayList(){
		return webrelayList;
	}

	public ArrayList<String> getChameleondbList(){
		return chameleondbList;
	}

	public ArrayList<String> getMediarelayList(){
		return mediarelayList;
	}

	
	public ArrayList<String> getSearchserverList(){
		return searchserverList;
	}
	
	public ArrayList<String> getOmnisearchList(){
		return omnisearchList;
	}
	
	public ArrayList<String> getJobrelayList(){
		return jobrelayList;
	}
	
	/**
	 * Copies the token, every address, navigate, starton, team folder id and team admin straight
	 * from the response, so a null there overwrites the old value. The four info objects are
	 * replaced only when the response carries them, each wrapped in its Serializable counterpart.
	 */
	public void updateToken(RequestTokenResponse rsp) {
		token = rsp.getToken();
		inforelay = rsp.getInforelay();
		filerelay = rsp.getFilerelay();
		webrelay=rsp.getWebrelay();
		chameleondb=rsp.getChameleondb();
		mediarelay = rsp.getMediarelay();
		searchserver = rsp.getSearchserver();
		omnisearch = rsp.getOmnisearch();
		contentrelay = rsp.getContentrelay();
		coralfacade = rsp.getCoralfacade();
		rssrelay = rsp.getRssrelay();
		if(rsp.getPackageinfo()!=null) packageinfo = new SerializablePackageInfo(rsp.getPackageinfo());
		if(rsp.getTeaminfo()!=null) teamInfo =  new SerializableTeamInfo(rsp.getTeaminfo());
		if(rsp.getAccountinfo()!=null) accountinfo = new SerializableAccountInfo(rsp.getAccountinfo());
		if(rsp.getServicestate()!=null) servicestate = new SerializableServiceStateInfo(rsp.getServicestate());
		jobrelay = rsp.getJobrelay();
		navigate = rsp.getNavigate();
		starton=rsp.getStarton();
		teamfolderid = rsp.getTeamfolderid();
		teamadmin = rsp.getTeamadmin();
		// Folder ids come from the package display value: a display of "alpha" gives
		// "system.alpha.home" and "system.alpha.home.root". If neither this response nor an
		// earlier call supplied package info, getPackageinfo() returns null and this line throws
		// NullPointerException.
		homefolderid = "system."+getPackageinfo().getDisplay()+".home";
		rootfolderid = "system."+getPackageinfo().getDisplay()+".home.root";
	}
	
	/**
	 * Earned responses carry lists of addresses, and only the first entry of each is used; a null
	 * or empty list keeps the current value. For example, a filerelay list of [a, b] sets
	 * filerelay to a. This overload leaves jobrelay, account info, service state, team folder id
	 * and team admin untouched.
	 */
	public void updateToken(EarnedTokenResponse rsp) {
		token = rsp.getToken();
		if(rsp.getInforelay()!=null&&rsp.getInforelay().size()!=0) inforelay = rsp.getInforelay().get(0);
		if(rsp.getFilerelay()!=null&&rsp.getFilerelay().size()!=0) filerelay = rsp.getFilerelay().get(0);
		if(rsp.getWebrelay()!=null&&rsp.getWebrelay().size()!=0) webrelay=rsp.getWebrelay().get(0);
		if(rsp.getChameleondb()!=null&&rsp.getChameleondb().size()!=0) chameleondb=rsp.getChameleondb().get(0);
		if(rsp.getMediarelay()!=null&&rsp.getMediarelay().size()!=0) mediarelay = rsp.getMediarelay().get(0);
		if(rsp.getSearchserver()!=null&&rsp.getSearchserver().size()!=0) searchserver = rsp.getSearchserver().get(0);
		if(rsp.getOmnisearch()!=null&&rsp.getOmnisearch().size()!=0) omnisearch = rsp.getOmnisearch().get(0);
		if(rsp.getContentrelay()!=null&&rsp.getContentrelay().size()!=0) contentrelay = rsp.getContentrelay().get(0);
		if(rsp.getRssrelay()!=null&&rsp.getRssrelay().size()!=0) rssrelay = rsp.getRssrelay().get(0);
		if(rsp.getCoralfacade()!=null&&rsp.getCoralfacade().size()!=0) coralfacade = rsp.getCoralfacade().get(0);
		if(rsp.getPackageinfo()!=null) packageinfo = new SerializablePackageInfo(rsp.getPackageinfo());
		if(rsp.getTeaminfo()!=null) teamInfo =  new SerializableTeamInfo(rsp.getTeaminfo());
		// Unlike the address fields above, navigate and starton are assigned even when the
		// response holds null.
		navigate = rsp.getNavigate();
		starton=rsp.getStarton();
		homefolderid = "system."+getPackageinfo().getDisplay()+".home";
		rootfolderid = "system."+getPackageinfo().getDisplay()+".home.root";
	}

	/**
	 * Follows the same flow as the RequestTokenResponse overload, except that account info,
	 * service state, team folder id and team admin keep their previous values.
	 */
	public void updateToken(ObtainTokenResponse rsp){
		token = rsp.getToken();
		inforelay = rsp.getInforelay();
		filerelay = rsp.getFilerelay();
		webrelay=rsp.getWebrelay();
		chameleondb=rsp.getChameleondb();
		mediarelay = rsp.getMediarelay();
		searchserver = rsp.getSearchserver();
		omnisearch = rsp.getOmnisearch();
		contentrelay = rsp.getContentrelay();
		rssrelay = rsp.getRssrelay();
		coralfacade = rsp.getCoralfacade();
		if(rsp.getPackageinfo()!=null) packageinfo = new SerializablePackageInfo(rsp.getPackageinfo());
		if(rsp.getTeaminfo()!=null) teamInfo =  new SerializableTeamInfo(rsp.getTeaminfo());
		jobrelay = rsp.getJobrelay();
		navigate = rsp.getNavigate();
		starton=rsp.getStarton();
		homefolderid = "system."+getPackageinfo().getDisplay()+".home";
		rootfolderid = "system."+getPackageinfo().getDisplay()+".home.root";
	}
	
	/**
	 * Replaces the token, all addresses including jobrelay and coralfacade, navigate and starton.
	 * It leaves package, team, account and service-state info untouched, so the folder ids still
	 * reflect the last package-info update.
	 */
	public void updateSharedToken(RequestSharedTokenResponse rsp){
		token = rsp.getToken();
		inforelay = rsp.getInforelay();
		filerelay = rsp.getFilerelay();
		webrelay=rsp.getWebrelay();
		chameleondb=rsp.getChameleondb();
		mediarelay = rsp.getMediarelay();
		searchserver = rsp.getSearchserver();
		omnisearch = rsp.getOmnisearch();
		contentrelay = rsp.getContentrelay();
		rssrelay = rsp.getRssrelay();
		jobrelay = rsp.getJobrelay();
		coralfacade = rsp.getCoralfacade();
		navigate = rsp.getNavigate();
		starton=rsp.getStarton();
	}
	
	public String getSearchserver() {
		return searchserver;
	}
	
	public void setSearchserver(String searchserver) {
		this.searchserver = searchserver;
	}
	
	/**
	 * Returns the same field as getHomefolderid.
	 */
	public String getHomeFolderID() {
		return homefolderid;
	}

	/**
	 * Returns the same field as getRootfolderid.
	 */
	public String getRootFolderID() {
		return rootfolderid;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public Token setToken(String token) {
		this.token = token;
		return this;
	}

	public String getScrip() {
		return scrip;
	}
	
	public String getNavigate() {
		return navigate;
	}

	/**
	 * A null or empty value is rejected without throwing: the exception is created and caught here
	 * only to print a stack trace. The old scrip stays, and this is still returned, so a chained
	 * call carries on.
	 */
	public Token setScrip(String scrip) {
		if(scrip==null || scrip.length()==0) {
			try {
				throw new Exception("scrip is null");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else this.scrip = scrip;
		return this;
	}

	public String getInforelay() {
		return inforelay;
	}

	public String getFilerelay() {
		return filerelay;
	}

	public void setInforelay(String inforelay) {
		this.inforelay = inforelay;
	}

	public void setFilerelay(String filerelay) {
		this.filerelay = filerelay;
	}
	
	public String getRssrelay() {
		return rssrelay;
	}

	public void setRssrelay(String rssrelay) {
		this.rssrelay = rssrelay;
	}
	
	public String getContentrelay() {
		return contentrelay;
	}

	public void setContentrelay(String contentrelay) {
		this.contentrelay = contentrelay;
	}
	
	public String getWebrelay() {
		return webrelay;
	}

	public void setWebrelay(String webrelay) {
		this.webrelay = webrelay;
	}
	
	public String getMediarelay() {
		return mediarelay;
	}

	public void setMediarelay(String mediarelay) {
		this.mediarelay = mediarelay;
	}

	public String getComputerseq() {
		return computerseq;
	}
	
	public SerializablePackageInfo getPackageinfo() {
		return packageinfo;
	}

	public void setPackageinfo(SerializablePackageInfo packageinfo) {
		this.packageinfo = packageinfo;
	}

	public void setUser(String user) {
		this.user = user;
	}
	
	public void setComputerseq(String computerseq) {
		this.computerseq = computerseq;
	}

	public String getJobrelay() {
		return jobrelay;
	}

	public void setJobrelay(String jobrelay) {
		this.jobrelay = jobrelay;
	}	
	
	public String getCoralfacade() {
		return coralfacade;
	}

	public void setCoralfacade(String coralfacade) {
		this.coralfacade = coralfacade;
	}

	public String getStarton() {
		return starton;
	}

	public void setStarton(String starton) {
		this.starton = starton;
	}
	
	public String getSps() {
		return sps;
	}

	public void setSps(String sps) {
		this.sps = sps;
	}
	
	public SerializableTeamInfo getTeamInfo() {
		return teamInfo;
	}
	
	public void setTeamInfo(SerializableTeamInfo teamInfo) {
		this.teamInfo = teamInfo;
	}
	
	public SerializableAccountInfo getAccountinfo() {
		return accountinfo;
	}

	public void setAccountinfo(SerializableAccountInfo accountinfo) {
		this.accountinfo = accountinfo;
	}
	
	public SerializableServiceStateInfo getServiceStateInfo() {
		return servicestate;
	}

	public void setServiceStateInfo(SerializableServiceStateInfo servicestate) {
		this.servicestate = servicestate;
	}
	
	public String getChameleondb() {
		return chameleondb;
	}

	public void setChameleondb(String chameleondb) {
		this.chameleondb = chameleondb;
	}
	
	public String getOmnisearch() {
		return omnisearch;
	}

	public void setOmnisearch(String omnisearch) {
		this.omnisearch = omnisearch;
	}
	
	public String getTeamfolderid() {
		return teamfolderid;
	}

	public void setTeamfolderid(String teamfolderid) {
		this.teamfolderid = teamfolderid;
	}
	
	public String getTeamadmin() {
		return teamadmin;
	}

	public void setTeamadmin(String teamadmin) {
		this.teamadmin = teamadmin;
	}
	
	
	/**
	 * Lists the token value and most scalar fields and info objects. It leaves out coralfacade,
	 * teamfolderid, teamadmin and the relay lists.
	 */
	@Override
	public String toString() {
		return "Token [user=" + user + ", token=" + token + ", inforelay="
				+ inforelay + ", filerelay=" + filerelay + ", rssrelay="
				+ rssrelay + ", contentrelay=" + contentrelay + ", webrelay="
				+ webrelay + ", chameleondb=" + chameleondb + ", mediarelay="
				+ mediarelay + ", searchserver=" + searchserver
				+ ", omnisearch=" + omnisearch + ", scrip=" + scrip
				+ ", computerseq=" + computerseq + ", navigate=" + navigate
				+ ", homefolderid=" + homefolderid + ", rootfolderid="
				+ rootfolderid + ", packageinfo=" + packageinfo + ", jobrelay="
				+ jobrelay + ", starton=" + starton + ", sps=" + sps
				+ ", teamInfo=" + teamInfo + ", accountinfo=" + accountinfo
				+ ", servicestate=" + servicestate + "]";
	}
}
