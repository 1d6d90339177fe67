/*
 * Plain holder for eight relay endpoints, each an id string and a URL string: the four pairs
 * HealthRelay carries plus web, media, search server and job. It declares no constructor and has
 * no database code, so every field starts null and is filled only through the setters. Each getter
 * returns whatever its setter last stored.
 */
package com.zallenor.dao.omnistore.model;

public class HealthRelayModel {
	/**
	 * These four id/URL pairs have the same names as HealthRelay's columns, so each can be filled
	 * from the matching HealthRelay getter.
	 */
	private String FileRelayId;
	private String FileRelayURL;
	private String InfoRelayId;
	private String InfoRelayURL;
	private String RssRelayId;
	private String RssRelayURL;
	private String ContentRelayId;
	private String ContentRelayURL;
	/**
	 * The web, media, search-server and job pairs exist only in this class, so they stay null
	 * unless set one by one.
	 */
	private String WebRelayId;
	private String WebRelayURL;
	private String MediaRelayId;
	private String MediaRelayURL;
	private String SearchServerId;
	private String SearchServerURL;
	private String JobRelayId;
	private String JobRelayURL;
	
	public String getFileRelayId() {
		return FileRelayId;
	}
	public String getFileRelayURL() {
		return FileRelayURL;
	}
	public String getInfoRelayId() {
		return InfoRelayId;
	}
	public String getInfoRelayURL() {
		return InfoRelayURL;
	}
	public String getRssRelayId() {
		return RssRelayId;
	}
	public String getRssRelayURL() {
		return RssRelayURL;
	}
	
	public String getContentRelayId() {
		return ContentRelayId;
	}
	
	public String getContentRelayURL() {
		return ContentRelayURL;
	}
	
	/**
	 * The accessors are not listed in field order, but each getter and setter reads or writes only
	 * the field of the same name.
	 */
	public String getWebRelayId() {
		return WebRelayId;
	}
	public String getWebRelayURL() {
		return WebRelayURL;
	}
	
	public String getJobRelayId() {
		return JobRelayId;
	}
	public String getJobRelayURL() {
		return JobRelayURL;
	}
	
	public String getMediaRelayId() {
		return MediaRelayId;
	}
	
	public String getMediaRelayURL() {
		return MediaRelayURL;
	}
	
	public String getSearchServerId() {
		return SearchServerId;
	}
	public String getSearchServerURL() {
		return SearchServerURL;
	}
	
	public void setFileRelayId(String fileRelayId) {
		FileRelayId = fileRelayId;
	}
	public void setFileRelayURL(String fileRelayURL) {
		FileRelayURL = fileRelayURL;
	}
	public void setInfoRelayId(String infoRelayId) {
		InfoRelayId = infoRelayId;
	}
	public void setInfoRelayURL(String infoRelayURL) {
		InfoRelayURL = infoRelayURL;
	}
	public void setRssRelayId(String rssRelayId) {
		RssRelayId = rssRelayId;
	}
	public void setRssRelayURL(String rssRelayURL) {
		RssRelayURL = rssRelayURL;
	}
	public void setWebRelayId(String webRelayId) {
		WebRelayId = webRelayId;
	}
	public void setWebRelayURL(String webRelayURL) {
		WebRelayURL = webRelayURL;
	}
	
	public void setJobRelayId(String jobRelayId) {
		JobRelayId = jobRelayId;
	}
	
	public void setJobRelayURL(String jobRelayURL) {
		JobRelayURL = jobRelayURL;
	}
	
	public void setContentRelayId(String contentRelayId) {
		ContentRelayId = contentRelayId;
	}
	
	public void setContentRelayURL(String contentRelayURL) {
		ContentRelayURL = contentRelayURL;
	}
	
	public void setMediaRelayId(String mediaRelayId) {
		MediaRelayId = mediaRelayId;
	}
	
	public void setMediaRelayURL(String mediaRelayURL) {
		MediaRelayURL = mediaRelayURL;
	}
	
	public void setSearchServerId(String searchServerId) {
		SearchServerId = searchServerId;
	}
	
	public void setSearchServerURL(String searchServerURL) {
		SearchServerURL = searchServerURL;
	}
}
