/*
 * Holds the five version strings that the servlet base class reads from properties, through plain
 * getters and setters with no checks, so any field may be null.
 */
package com.brireria.version.server;

public class VersionBean{

	/**
	 * Each field is filled from one key in VersionConstants by ServerVersionServlet.load.
	 */
	private String omnistore;
	private String omnisearch;
	private String omnidbase;
	private String version;
	private String name;
	
	public String getOmnistore() {
		return omnistore;
	}
	public void setOmnistore(String omnistore) {
		this.omnistore = omnistore;
	}
	public String getOmnisearch() {
		return omnisearch;
	}
	public void setOmnisearch(String omnisearch) {
		this.omnisearch = omnisearch;
	}
	public String getOmnidbase() {
		return omnidbase;
	}
	public void setOmnidbase(String omnidbase) {
		this.omnidbase = omnidbase;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
