/*
 * Relative endpoint paths that AaeAPI appends to a host; each one begins with a slash.
 */
package com.brireria.client.asus_aae;

public interface AaeURI {
	String URL_GET_SERVICE_AREA = "/aae/getservicearea";
	String URL_LOGIN = "/aae/login";
	String URL_KEEP_ALIVE = "/aae/keepalive";
	String URL_USER_BIND_TO_DEVICE_UPDATE = "/aae/userbindtodevice_update";
	String URL_UPDATE_PROFILE = "/aae/updateprofile";
}
