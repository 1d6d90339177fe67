/*
 * Runs LicenseManager against one EmbeddedZooKeeper shared by all tests. The tests reach it both
 * by connect string and through the ZooKeeper handle of a shared ZkSessionManager. Refusals come
 * out as APIException with code 997, and getDataFromZookeeper given a connect string wraps that in
 * an APIException with code 999. The @After method deletes /license when it exists, and the one
 * test that creates /Servers deletes it itself. The hosts test changes system properties and
 * restores them in finally.
 */
package com.brireria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brireria.zookeeper.EmbeddedZooKeeper;
import com.brireria.zookeeper.ZkNode;
import com.brireria.zookeeper.ZkNodeFactory;
import com.brireria.zookeeper.ZkSessionManager;
import com.zallenor.http.api.APIException;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.zookeeper.ZooKeeper;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The licence store in an embedded ZooKeeper 3.8: a forged licence is refused, the clock check
 * deletes the licence when the stored timer is too far ahead, machine traits are recorded. No
 * valid licence is made here.
 */
public class LicenseManagerTest {
	/**
	 * 86,400,000 ms, used to set the Timer one day or eight days away from now.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/**
	 * The four licence parts that insertData2Zookeeper writes; the tests check all four to see
	 * whether a licence is present or has been deleted, and the Timer is not among them.
	 */
	private static final String[] LICENSE_NODES = { "/license/public_key", "/license/encodedsymmetrickey",
			"/license/signature", "/license/encodedlicense" };

	private static EmbeddedZooKeeper zk;
	private static ZkSessionManager session;

	@BeforeClass
	public static void startZooKeeper() throws Exception {
		zk = new EmbeddedZooKeeper();
		// The session lasts for the whole class and is shut down in stopZooKeeper before the
		// server it talks to.
		session = new ZkSessionManager(zk.getConnectString(), 6000, 3);
	}

	@AfterClass
	public static void stopZooKeeper() throws Exception {
		session.shutdown();
		zk.stop();
	}

	@After
	public void clean() throws Exception {
		if (new ZkNode("/license", zk()).exists() != null) {
			new ZkNodeFactory(zk()).deleteNode("/license");
		}
	}

	/**
	 * Asks the session for its ZooKeeper handle on every call instead of keeping one.
	 */
	private static ZooKeeper zk() {
		return session.getZooKeeper();
	}

	private static String b64(byte[] b) {
		return Base64.getEncoder().encodeToString(b);
	}

	/**
	 * The licence parts as a licence center would make them, but with the signature made by
	 * another key than the public key stored beside it.
	 */
	@Test
	public void forgedLicenseIsRefused() throws Exception {
		// Two RSA key pairs: stored supplies the public key written beside the licence, while
		// forger wraps the AES key and signs, so the signature never verifies against the stored
		// key.
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(1024);
		KeyPair stored = kpg.generateKeyPair();
		KeyPair forger = kpg.generateKeyPair();
		KeyGenerator kg = KeyGenerator.getInstance("AES");
		kg.init(128);
		SecretKey aes = kg.generateKey();
		// The licence XML is AES-encrypted with a fresh key, and that key is then RSA-encrypted
		// with the forger's private key, giving the same four parts a licence carries.
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, aes);
		byte[] encodedLicense = c.doFinal("<license><company>forged</company><maxuser>99999</maxuser></license>".getBytes("utf-8"));
		Cipher rsa = Cipher.getInstance("RSA");
		rsa.init(Cipher.ENCRYPT_MODE, forger.getPrivate());
		byte[] encodedKey = rsa.doFinal(aes.getEncoded());
		Signature sig = Signature.getInstance("SHA1withRSA");
		sig.initSign(forger.getPrivate());
		sig.update(encodedLicense);
		byte[] signature = sig.sign();

		LicenseManager lm = LicenseManager.getInstance();
		// The parts go in as Base64 in the order public key, encrypted AES key, signature,
		// encrypted licence, while decryptLicense below takes them in a different order.
		lm.insertData2Zookeeper(zk.getConnectString(), b64(stored.getPublic().getEncoded()), b64(encodedKey),
				b64(signature), b64(encodedLicense));
		for (String path : LICENSE_NODES) {
			assertNotNull(path, new ZkNode(path, zk()).exists());
		}
		try {
			lm.getDataFromZookeeper(zk.getConnectString());
			fail("forged licence accepted");
		} catch (APIException e) {
			// The connect-string form wraps the 997 refusal in a 999, while the handle form below
			// is only checked for its 997 cause.
			assertEquals(999, e.getErrorCode());
			assertEquals(997, ((APIException) e.getCause()).getErrorCode());
		}
		try {
			lm.getDataFromZookeeper(zk());
			fail("forged licence accepted");
		} catch (APIException e) {
			assertEquals(997, ((APIException) e.getCause()).getErrorCode());
		}
		// the parts straight to decryptLicense: refused before anything is decrypted
		try {
			lm.decryptLicense(b64(encodedLicense), b64(signature), b64(encodedKey), b64(stored.getPublic().getEncoded()));
			fail("forged licence accepted");
		} catch (APIException e) {
			assertEquals(997, e.getErrorCode());
		}
	}

	@Test
	public void missingLicenseIsNotActive() throws Exception {
		try {
			LicenseManager.getInstance().getDataFromZookeeper(zk.getConnectString());
			fail("no licence but accepted");
		} catch (APIException e) {
			// With no /license nodes at all, the result is the same 999 wrapping a 997 as for a
			// forged licence.
			assertEquals(999, e.getErrorCode());
			APIException cause = (APIException) e.getCause();
			assertEquals(997, cause.getErrorCode());
		}
	}

	@Test
	public void clockCheckDeletesLicenseWhenTimerIsFarAhead() throws Exception {
		LicenseManager lm = LicenseManager.getInstance();
		// Arbitrary strings serve as parts, because only whether the nodes exist is checked here.
		lm.insertData2Zookeeper(zk.getConnectString(), "a", "b", "c", "d");
		// The Timer holds a millisecond time as decimal text encoded with TraitBase64; eight days
		// ahead triggers the deletion, while one day ahead with a longer interval below does not.
		new ZkNode("/license/Timer", zk()).create(TraitBase64.encodeToByte(
				String.valueOf(System.currentTimeMillis() + 8 * DAY).getBytes()));
		try {
			// The second argument is an interval in ms; with 3600000 below, it sets how far past
			// now a timer that is ahead is moved.
			lm.checkTimeFromZookeeper(zk.getConnectString(), 1000);
			fail("clock rolled back but accepted");
		} catch (APIException e) {
			assertEquals(997, ((APIException) e.getCause()).getErrorCode());
		}
		for (String path : LICENSE_NODES) {
			assertNull(path + " still there", new ZkNode(path, zk()).exists());
		}
		// Only the four licence parts are deleted, and the Timer node is kept.
		assertNotNull(new ZkNode("/license/Timer", zk()).exists());
	}

	@Test
	public void clockCheckMovesTimer() throws Exception {
		LicenseManager lm = LicenseManager.getInstance();
		lm.insertData2Zookeeper(zk.getConnectString(), "a", "b", "c", "d");
		// no timer yet: it is made with the current time
		long before = System.currentTimeMillis();
		lm.checkTimeFromZookeeper(zk.getConnectString(), 1000);
		long timer = readTimer();
		// The new timer must fall between the clock readings taken just before and just after the
		// call.
		assertTrue(timer >= before && timer <= System.currentTimeMillis());

		// a timer in the past is set to now
		new ZkNode("/license/Timer", zk()).setData(TraitBase64.encodeToByte(String.valueOf(before - DAY).getBytes()));
		lm.checkTimeFromZookeeper(zk.getConnectString(), 1000);
		assertTrue(Math.abs(readTimer() - System.currentTimeMillis()) < 60000);

		// a timer a little ahead is moved to now plus the interval, and the licence stays
		new ZkNode("/license/Timer", zk()).setData(TraitBase64.encodeToByte(String.valueOf(System.currentTimeMillis() + DAY).getBytes()));
		long now = System.currentTimeMillis();
		lm.checkTimeFromZookeeper(zk.getConnectString(), 3600000);
		timer = readTimer();
		// Worked numbers: with the timer one day ahead and an interval of 3600000, the new timer
		// is now + 3600000, checked to within 60 s.
		assertTrue(timer >= now + 3600000 && timer < now + 3600000 + 60000);
		for (String path : LICENSE_NODES) {
			assertNotNull(path, new ZkNode(path, zk()).exists());
		}
	}

	private long readTimer() throws Exception {
		// Reverses how the timers are written: decode the node data with TraitBase64, then parse
		// the decimal text.
		return Long.parseLong(new String(TraitBase64.decodeFast(new ZkNode("/license/Timer", zk()).getData())));
	}

	@Test
	public void machineTraitsAreRecorded() throws Exception {
		LicenseManager lm = LicenseManager.getInstance();
		try {
			// Before any host has registered, listing traits fails with a 997 cause.
			lm.getMACFromZookeeper(zk.getConnectString());
			fail("no local licence server but traits listed");
		} catch (APIException e) {
			assertEquals(997, ((APIException) e.getCause()).getErrorCode());
		}
		// Two MACs registered for the same IP both appear in the list, and the IP's node under
		// /Servers/LocalLicenseServerHosts holds a TraitBase64 time stamp of when it was written.
		lm.insertMACandIP2ZooKeeper(zk(), "00-11-22-33-44-55", "127.0.0.1");
		lm.insertMACandIP2ZooKeeper(zk(), "66-77-88-99-aa-bb", "127.0.0.1");
		List<String> traits = lm.getMACFromZookeeper(zk.getConnectString());
		assertEquals(2, traits.size());
		assertTrue(traits.contains("00-11-22-33-44-55") && traits.contains("66-77-88-99-aa-bb"));
		long stamp = Long.parseLong(new String(TraitBase64.decodeFast(
				new ZkNode("/Servers/LocalLicenseServerHosts/127.0.0.1", zk()).getData())));
		assertTrue(Math.abs(stamp - System.currentTimeMillis()) < 60000);
		// Cleanup only removes /license, so /Servers is deleted here.
		new ZkNodeFactory(zk()).deleteNode("/Servers");
	}

	@Test
	public void zooKeeperHostsComeFromTheNamedFile() throws Exception {
		File f = File.createTempFile("zkhosts", ".properties");
		File ro = File.createTempFile("zkhosts-ro", ".properties");
		f.deleteOnExit();
		ro.deleteOnExit();
		FileOutputStream out = new FileOutputStream(f);
		// The spaces around = are dropped on reading, since the result must equal the bare connect
		// string.
		out.write(("zookeeper.hosts = " + zk.getConnectString() + "\n").getBytes("utf-8"));
		out.close();
		out = new FileOutputStream(ro);
		out.write("zookeeper.hosts=127.0.0.1:18902\n".getBytes("utf-8"));
		out.close();
		// The hosts property is put back afterwards when it was set, and the read-only property is
		// always cleared.
		String saved = System.getProperty(LicenseManager.ARG_ZOO_KEEPER_HOSTS);
		try {
			System.setProperty(LicenseManager.ARG_ZOO_KEEPER_HOSTS, f.getPath());
			System.clearProperty(LicenseManager.ARG_ZOO_KEEPER_READONLY_HOSTS);
			assertEquals(zk.getConnectString(), LicenseManager.getInstance().getZooKeeperHosts());
			// With no read-only file named, the read-only hosts are just the main hosts; naming
			// one appends its hosts after a comma.
			assertEquals(zk.getConnectString(), LicenseManager.getInstance().getReadonlyZooKeeperHosts());
			System.setProperty(LicenseManager.ARG_ZOO_KEEPER_READONLY_HOSTS, ro.getPath());
			assertEquals(zk.getConnectString() + ",127.0.0.1:18902", LicenseManager.getInstance().getReadonlyZooKeeperHosts());
			System.clearProperty(LicenseManager.ARG_ZOO_KEEPER_HOSTS);
			try {
				// Without the hosts property, getZooKeeperHosts throws a RuntimeException whose
				// message names that property.
				LicenseManager.getInstance().getZooKeeperHosts();
				fail("no hosts file named but hosts given");
			} catch (RuntimeException e) {
				assertTrue(e.getMessage().contains(LicenseManager.ARG_ZOO_KEEPER_HOSTS));
			}
		} finally {
			System.clearProperty(LicenseManager.ARG_ZOO_KEEPER_READONLY_HOSTS);
			if (saved != null) {
				System.setProperty(LicenseManager.ARG_ZOO_KEEPER_HOSTS, saved);
			}
		}
	}
}
