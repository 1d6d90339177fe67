/*
 * One licence server is started for the class, and getLicenseInfo against its HTTPS host is
 * expected to fail with an APIException carrying INVALID_LICENSE. Any answer that carries
 * information fails the test.
 */
package com.brireria.api.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zallenor.http.api.APIException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.license.LicenseStandIn;

public class LicenseAPITest {
	private static LicenseStandIn license;

	@BeforeClass
	public static void start() throws Exception {
		license = LicenseStandIn.start(0);
	}

	@AfterClass
	public static void stop() {
		license.stop();
	}

	@Test
	public void getInfoIsRefused() throws Exception {
		try {
			LicenseAPI.getLicenseInfo(license.getHttpsHost());
			fail("the licence server stand-in gave licence information");
		} catch (APIException e) {
			assertEquals(APIException.INVALID_LICENSE, e.getErrorCode());
		}
	}
}
