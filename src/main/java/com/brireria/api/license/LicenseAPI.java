/*
 * Client-side calls for the license subsystem. Each call sends a request through an HTTPS
 * HttpClienlet for the host plus a LicenseURI path, parses the reply through the matching
 * StaxUtil, and returns it only when its status is 0.
 */
package com.brireria.api.license;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * LicenseAPI<br/>
 * <br/>
 * All API related to license subsystem.
 *
 */
public class LicenseAPI implements LicenseURI
{
   private static final Logger log = Logger.getLogger(LicenseAPI.class);

   // getinfo
   public static GetLicenseInfoResponse getLicenseInfo(String host) throws IOException, APIException
   {
      GetLicenseInfoRequest req = new GetLicenseInfoRequest();
      // Sends an empty request object.
      return getLicenseInfo(host, req);
   }

   public static GetLicenseInfoResponse getLicenseInfo(String host, GetLicenseInfoRequest req) throws IOException, APIException
   {
      log.trace(req);
      GetLicenseInfoResponseStaxUtil.GetLicenseInfoResponseStaxResponse staxrsp = new GetLicenseInfoResponseStaxUtil.GetLicenseInfoResponseStaxResponse();

      // Host and path are joined with no separator, so a host of "h:8443" gives
      // "h:8443/license/getinfo/", and a host ending in a slash yields a double slash.
      HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + URI_GET_LICENSE_INFO);

      client.process(new GetLicenseInfoRequestStaxUtil.GetLicenseInfoRequestStaxRequest(req), staxrsp);

      GetLicenseInfoResponse rsp = staxrsp.getResponse();
      log.trace(rsp);
      // Any nonzero status becomes an APIException carrying that code, so a returned response
      // always has status 0.
      if (rsp.getStatus() != 0)
      {
         throw new APIException(rsp.getStatus());
      }
      return rsp;
   }
}
