/*
 * Builds the three-link chain RemoteIPValid, then ProgramkeyVaild, then PackageIdValid with
 * setNext, and checks which error code handle raises, reading 0 as passed. Manager data comes from
 * two places. One is ManagerValidCache, refilled from a new temporary XML file before each test.
 * The other is the sids map given to ProgramkeyVaild, which refusals changes and then empties
 * partway through. The stored key is the program key after AES encryption, and the Authorization
 * headers are signed from that same encrypted form.
 */
package com.brireria.util.header.valid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brireria.utils.crypto.SGAlgorithm;
import com.brireria.utils.proxool.ZallenorAesDecryptTool;
import com.zallenor.http.api.APIException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The manager header check: remote IP, then the signed Authorization header (SGAlgorithm), then
 * the package id, with the managers read from a managervalid XML file.
 */
public class ValidChainTest {
	/**
	 * A String for the chain's constructors, parsed to an Integer for the sids key.
	 */
	private static final String SID = "9301";
	/** The manager's program key, kept AES-encrypted as the SIDInfo table keeps it. */
	private final String progKey = "infra-progkey-0123456789";
	/**
	 * Both the sids entry and every signed header use this encrypted form, not progKey.
	 */
	private final String storedKey = new ZallenorAesDecryptTool().encrypt(progKey);
	private Map<Integer, SIDInfoModel> sids;

	@Before
	public void loadManagers() throws Exception {
		File file = File.createTempFile("managervalid", ".xml");
		// deleteOnExit removes the file only when the JVM ends, and each test writes a new one.
		file.deleteOnExit();
		String xml = "<managervalid><manager sid=\"" + SID + "\">"
				+ "<trustSites class=\"array\"><ip>127.0.0.1</ip><ip>10.20.30.9-10.20.30.1</ip></trustSites>"
				+ "<package class=\"array\"><id>1</id><id>2</id></package>"
				+ "</manager></managervalid>";
		FileOutputStream out = new FileOutputStream(file);
		out.write(xml.getBytes(StandardCharsets.UTF_8));
		out.close();
		ManagerValidCache.getInstance().cache(file.getPath());
		sids = new HashMap<Integer, SIDInfoModel>();
		// The second argument, 0, is the state that passes; refusals switches it to 1 to get the
		// "sid not active" refusal.
		sids.put(Integer.valueOf(SID), new SIDInfoModel(storedKey, 0));
	}

	/**
	 * Returns the head of the chain, so calling handle on it starts with the IP check.
	 */
	private ValidChain chain(String sid, String ip, String auth, Integer packageId, Long account) {
		RemoteIPValid first = new RemoteIPValid(sid, ip);
		ProgramkeyVaild second = new ProgramkeyVaild(sid, sids, auth);
		first.setNext(second);
		second.setNext(new PackageIdValid(sid, packageId, account));
		return first;
	}

	/**
	 * Turns the outcome into a number for assertEquals: 0 when handle returns normally, otherwise
	 * the APIException's code.
	 */
	private static int code(ValidChain chain) {
		try {
			chain.handle();
			return 0;
		} catch (APIException e) {
			return e.getErrorCode();
		}
	}

	@Test
	public void signedRequestFromTrustedSitePasses() throws Exception {
		assertTrue(IPValidUtil.isTrustIP(ManagerValidCache.getIpaddress(), com.zallenor.utils.TransUtils.Ip2long("10.20.30.5")));
		String auth = SGAlgorithm.calculatorAuthorizationHeaderValue(storedKey, "n0nce", System.currentTimeMillis());
		assertTrue(auth, auth.startsWith("nonce=\"n0nce\",signature_method=\"HMAC-SHA1\",timestamp=\""));
		// A listed single IP with package 2 and an address from the range with package 1 both pass
		// all three links.
		chain(SID, "127.0.0.1", auth, 2, 42L).handle();
		chain(SID, "10.20.30.5", auth, 1, 42L).handle();
		// several accounts
		PackageIdValid many = new PackageIdValid(SID, 1, new ArrayList<String>(Arrays.asList("1", "2")));
		many.handle();
	}

	@Test
	public void untrustedSiteIsNotChecked() throws Exception {
		final boolean[] reached = { false };
		RemoteIPValid first = new RemoteIPValid("no-such-sid", "10.20.31.1");
		// A stub next link records whether the chain went past the IP check.
		first.setNext(new ValidChain() {
			public void setNext(ValidChain chain) {
			}

			public void handle() {
				reached[0] = true;
			}
		});
		first.handle();
		// An untrusted IP with an unknown sid ends handle without an exception and without
		// reaching the next link.
		assertFalse(reached[0]);
	}

	@Test
	public void refusals() throws Exception {
		long now = System.currentTimeMillis();
		String auth = SGAlgorithm.calculatorAuthorizationHeaderValue(storedKey, "n0nce", now);
		// Three outcomes appear here: 225 for a missing value, 5 for a refused one, and 2 for the
		// -1 account.
		assertEquals("empty ip", 225, code(chain(SID, "", auth, 1, 42L)));
		assertEquals("no sid", 225, code(chain(null, "127.0.0.1", auth, 1, 42L)));
		assertEquals("unknown sid", 5, code(chain("9399", "127.0.0.1", auth, 1, 42L)));
		assertEquals("no authorization", 5, code(chain(SID, "127.0.0.1", "", 1, 42L)));
		String other = new ZallenorAesDecryptTool().encrypt("another-program-key");
		assertEquals("signed with another key", 5,
				code(chain(SID, "127.0.0.1", SGAlgorithm.calculatorAuthorizationHeaderValue(other, "n0nce", now), 1, 42L)));
		// A timestamp changed by one millisecond is enough to get 5.
		assertEquals("changed timestamp", 5, code(chain(SID, "127.0.0.1", auth.replace(String.valueOf(now), String.valueOf(now + 1)), 1, 42L)));
		assertEquals("other signature method", 5, code(chain(SID, "127.0.0.1", auth.replace("HMAC-SHA1", "HMAC-SHA256"), 1, 42L)));
		assertEquals("package not allowed", 5, code(chain(SID, "127.0.0.1", auth, 3, 42L)));
		assertEquals("no package", 225, code(chain(SID, "127.0.0.1", auth, null, 42L)));
		assertEquals("no account", 2, code(chain(SID, "127.0.0.1", auth, 1, -1L)));
		// These last two cases change sids, so they run after every case that needs the original
		// entry.
		sids.put(Integer.valueOf(SID), new SIDInfoModel(storedKey, 1));
		assertEquals("sid not active", 5, code(chain(SID, "127.0.0.1", auth, 1, 42L)));
		sids.clear();
		assertEquals("no sid data", 5, code(chain(SID, "127.0.0.1", auth, 1, 42L)));
	}
}
