package com.brireria.homecloud.config;

/**
 * Application identity, from the key servicename of ServiceGatewayAPIConfig.properties.
 */
public class AppConfig {
	/**
	 * Read once at class load; null when servicename is absent.
	 */
	public static String serviceName = ServerConfig.configuration.getString("servicename");
}
