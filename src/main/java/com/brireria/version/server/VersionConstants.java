/*
 * Holds the property keys read into the version bean and the default web-app resource path that
 * the JSON servlet loads them from.
 */
package com.brireria.version.server;

import com.brireria.constant.CommonConstants;

public interface VersionConstants extends CommonConstants{
	public static final String OmniStore = "omnistore";
	public static final String OmniSearch = "omnisearch";
	public static final String OmnidBase = "omnidbase";
	public static final String Version = "version";
	public static final String Name = "name";
	
	public static final String DefaultVersionFile = "/WEB-INF/version.properties";
}
