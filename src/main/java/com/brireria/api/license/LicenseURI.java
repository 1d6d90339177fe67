package com.brireria.api.license;

/**
 * LicenseURI<br/>
 * <br/>
 * URI definitions of the license API.
 *
 */
public interface LicenseURI
{
   /**
    * Appended directly to the host, and keeps its trailing slash.
    */
   public static final String URI_GET_LICENSE_INFO = "/license/getinfo/";
}
