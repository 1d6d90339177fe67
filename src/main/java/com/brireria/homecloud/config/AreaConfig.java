package com.brireria.homecloud.config;

import java.util.Collection;

/**
 * The service areas of this gateway, from ServiceGatewayAPIConfig.properties: the area ids it
 * serves (areas) and its own service area id (serviceareaid).
 */
public class AreaConfig {
	/**
	 * Read once at class load. An absent key gives an empty collection.
	 */
	public static Collection areas = ServerConfig.configuration.getList("areas");
	public static String serviceAreaId = ServerConfig.configuration.getString("serviceareaid");
}
