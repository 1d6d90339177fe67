/*
 * Decrypts a signed license and stores or reads its parts in ZooKeeper through one shared
 * instance. Four Base64 strings (public key, RSA-wrapped AES key, signature and encrypted license)
 * are written under /license. Reading them back runs them through decryptLicense, which checks the
 * signature, unwraps the AES key with the public key and decrypts the license to UTF-8 text for a
 * License. Methods taking a host string open a ZkSessionManager session and shut it down in
 * finally, while the ZooKeeper-taking methods leave the session to the caller. Host lists come
 * from properties files named by JVM system properties, and checkTimeFromZookeeper keeps a clock
 * node to catch a clock set back.
 */
package com.brireria.utils;

import com.brireria.zookeeper.ZkNode;
import com.brireria.zookeeper.ZkSessionManager;
import com.brireria.zookeeper.hybrid.ZKChangeHybridNode;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooKeeper;

public class LicenseManager {

	/**
	 * 非常重要的參數，LM需要以此資訊找到正確的ZooKeeper設定，否則無法從ZooKeeper抓取License。
	 */
	public static final String ARG_ZOO_KEEPER_HOSTS = "com.brireria.zkserver.hosts";
	/**
	 * System property whose value is the path of a properties file of extra read-only hosts;
	 * unlike ARG_ZOO_KEEPER_HOSTS it may be absent.
	 */
	public static final String ARG_ZOO_KEEPER_READONLY_HOSTS = "com.brireria.zkserver.readonly.hosts";	
	
	/**
	 * ZooKeeper setting property keys
	 */
	private static final String PROP_KEY_ZOO_KEEPER_HOSTS = "zookeeper.hosts";
	
	/**
	 * 非對稱式加密演算法
	 */
	private static final String ASYMETRIC_KEY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	
	/**
	 * 對稱式加密演算法
	 */
	private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
	private static final String SYMMETRIC_KEY_ALGORITHM = "AES";
	
	/**
	 * How far the stored clock may lead the current time: 7*24*60*60*1000 = 604,800,000 ms. Beyond
	 * this, checkTimeFromZookeeper deletes the license nodes.
	 */
	private static final long DEVIATION = 7 * 24 * 60 * 60 * 1000L;
	
	/**
	 * Eagerly built single instance; the class has no instance fields, so the instance only groups
	 * the methods.
	 */
	private static final LicenseManager theLicenseManager = new LicenseManager();

	public static LicenseManager getInstance() {
		return theLicenseManager;
	}

	private LicenseManager() {
		return;
	}

	/**
	 * 
	 * @param encodedLicense LicenseCenter產出的加密過License，已經Base64 Encoding
	 * @param signature LicenseCenter產出的EncodedLicense簽名，已經Base64 Encoding
	 * @param encodedSymmetricKey LicenseCenter產出的對稱式金鑰，已經Base64 Encoding
	 * @param publicKeyStr LicenseCenter產出的公開金鑰，已經Base64 Encoding
	 * @throws APIException
	 */
	public String decryptLicense(String encodedLicense, String signature, String encodedSymmetricKey, String publicKeyStr) throws APIException {
		ThreadLocalLogger.getInstance().info("decrypt license start!");
		byte[] encodedData = Base64.decodeFast(encodedLicense);
		byte[] sign = Base64.decodeFast(signature);
		byte[] encodedKey =  Base64.decodeFast(encodedSymmetricKey);
		byte[] publicKey = Base64.decodeFast(publicKeyStr);
		// The signature is checked over the still-encrypted license bytes before anything is
		// decrypted. A mismatch throws 997 here, and a malformed key or signature throws 997 from
		// verify itself.
		if (! verify(encodedData, publicKey, sign)) {
			throw new APIException(997, "verify encodedLicnse failed!");
		}
		ThreadLocalLogger.getInstance().info("verify license success...");
		// The AES key arrives encrypted with the matching RSA private key, so it is recovered with
		// the same public key that verified the signature.
		byte[] aesKey = decryptByPublicKey(encodedKey, publicKey);
		byte[] data = decrypt(encodedData, aesKey);
		try {
			ThreadLocalLogger.getInstance().info("decrypt license end!");
			// UTF-8 is a required charset on every Java platform, so the 225 branch is not
			// expected to run.
			return new String(data, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new APIException(225, e);
		}
	}

	private boolean verify(byte[] data, byte[] publicKey, byte[] sign) throws APIException {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(ASYMETRIC_KEY_ALGORITHM);
			// Key bytes must be an X.509 SubjectPublicKeyInfo encoding; any parse, algorithm or
			// signature failure becomes code 997.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
			PublicKey pubKey = keyFactory.generatePublic(keySpec);
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initVerify(pubKey);
			signature.update(data);
			return signature.verify(sign);
		} catch (Exception e) {
			throw new APIException(997, "verify data fail", e);
		}
	}

	private byte[] decryptByPublicKey(byte[] data, byte[] key) throws APIException {
		try {
			// 取得公钥
			KeyFactory keyFactory = KeyFactory.getInstance(ASYMETRIC_KEY_ALGORITHM);
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
			PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
			// 对数据解密
			Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
			cipher.init(Cipher.DECRYPT_MODE, publicKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new APIException(997, StringUtils.objcat("decrypt data fail, caused by ", e));
		}
	}

	private byte[] decrypt(byte[] data, byte[] key) throws APIException {
		try {
			// The AES key length comes from the unwrapped bytes; the cipher accepts only 16, 24 or
			// 32 bytes and throws 997 otherwise.
			Key k = new SecretKeySpec(key, SYMMETRIC_KEY_ALGORITHM);
			// 对数据解密
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, k);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new APIException(997, StringUtils.objcat("decrypt data fail, caused by ", e));
		}
	}

	private void setData2Zookeeper(String path, String data) throws Exception {
		ZKChangeHybridNode node = new ZKChangeHybridNode(path);
		// Creates the node when absent and otherwise overwrites its data, so a repeated insert
		// replaces earlier values.
		if (null == node.exists()) {
			node.create(data.getBytes("utf-8"));
		} else {
			node.setData(data.getBytes("utf-8"));
		}
	}

	public void insertData2Zookeeper(String zookeeperIps, String publicKey, String encodedSymmetricKey, String signature, String encodedLicense)
			throws APIException {
		try {
			ThreadLocalLogger.getInstance().info("insertData2Zookeeper start!");
			// Opens the shared session, which the finally block shuts down whether or not the
			// writes succeed.
			ZkSessionManager.initializeInstance(zookeeperIps);
			ZKChangeHybridNode node = new ZKChangeHybridNode("/license");
			// The /license parent is created first, with no data, because ZooKeeper rejects
			// creating a child whose parent is missing.
			if (null == node.exists()) {
				node.create(null);
			}
			setData2Zookeeper("/license/public_key", publicKey);
			setData2Zookeeper("/license/encodedsymmetrickey", encodedSymmetricKey);
			setData2Zookeeper("/license/signature", signature);
			setData2Zookeeper("/license/encodedlicense", encodedLicense);
			ThreadLocalLogger.getInstance().info("insertData2Zookeeper end!");
		} catch (Exception e) {
			// Every failure, including encoding errors from the writes, becomes code 999.
			throw new APIException(999, "operate zookeeper fail.", e);
		} finally {
			try {
				// An InterruptedException from shutdown is rethrown as 999 and, being thrown from
				// finally, replaces any exception from the try block.
				ZkSessionManager.instance().shutdown();
			} catch (InterruptedException e) {
				throw new APIException(999, "shutdown zookeeper fail.", e);
			}
		}
	}

	public License getDataFromZookeeper(String zookeeperIps) throws APIException {
		try {
			ThreadLocalLogger.getInstance().info("getDataFromZookeeper start!");
			ZkSessionManager.initializeInstance(zookeeperIps);
			ZooKeeper zooKeeper = ZkSessionManager.instance().getZooKeeper();
			String data = getLicenseXML(zooKeeper);
			ThreadLocalLogger.getInstance().info("getDataFromZookeeper end!");
			return new License(data);
		} catch (Exception e) {
			// The catch wraps everything, so a 997 from a missing node or a failed signature
			// reaches the caller as 999 with the original as its cause.
			throw new APIException(999, "operate zookeeper fail.", e);
		} finally {
			try {
				ZkSessionManager.instance().shutdown();
			} catch (InterruptedException e) {
				throw new APIException(999, "shutdown zookeeper fail.", e);
			}
		}
	}

	private String getData(String path, ZooKeeper zooKeeper) throws APIException, Exception {
		ZkNode node = new ZkNode(path, zooKeeper);
		// A missing node means that license part was never inserted.
		if (null == node.exists()) {
			throw new APIException(997, "not yet active license!");
		}
		return new String(node.getData(), "utf-8");
	}
	
	/**
	 * Uses the caller's ZooKeeper handle and shuts nothing down, so the caller keeps ownership of
	 * the session.
	 */
	public License getDataFromZookeeper(ZooKeeper zooKeeper) throws APIException {
		try {
			ThreadLocalLogger.getInstance().info("getDataFromZookeeper start!");
			String data = getLicenseXML(zooKeeper);
			ThreadLocalLogger.getInstance().info("getDataFromZookeeper end!");
			return new License(data);
		} catch (Exception e) {
			throw new APIException(999, "operate zookeeper fail.", e);
		} 
	}

	private String getLicenseXML(ZooKeeper zooKeeper) throws APIException, Exception {
		// All four nodes are read before decryption starts, so the first missing one aborts with
		// 997 and nothing is decrypted.
		String publicKeyStr = getData("/license/public_key", zooKeeper);
		String encodedSymmetricKey = getData("/license/encodedsymmetrickey", zooKeeper);
		String encodedLicense = getData("/license/encodedlicense", zooKeeper);
		String signature = getData("/license/signature", zooKeeper);
		String licenseXML = getInstance().decryptLicense(encodedLicense, signature,
				encodedSymmetricKey, publicKeyStr);
		return licenseXML;
	}
	
	/**
	 * 根據JVM的參數，去磁碟讀取對應的properties，抓出ZooKeeper的主機位址，再傳給client使用。
	 */
	public String getZooKeeperHosts(){
		return getZooKeeperHosts(ARG_ZOO_KEEPER_HOSTS);
	}
	
	public String getReadonlyZooKeeperHosts(){
		StringBuilder buf = new StringBuilder();
		
		// The main hosts are mandatory here: a missing property or blank value throws
		// RuntimeException even though the read-only hosts are optional. For example, main a:2181
		// and read-only b:2181 give a:2181,b:2181.
		buf.append(getZooKeeperHosts(ARG_ZOO_KEEPER_HOSTS));
		
		String cfgPath = System.getProperty(ARG_ZOO_KEEPER_READONLY_HOSTS);
		// Without the read-only property, only the main hosts are returned.
		if( cfgPath == null ){
			return buf.toString();
		}
		
		String roHosts = getZooKeeperHosts(ARG_ZOO_KEEPER_READONLY_HOSTS);
		if( org.apache.commons.lang.StringUtils.isNotBlank(roHosts) ){
			buf.append(",");
			buf.append(roHosts);
		}
		return buf.toString();
	}
	
	private String getZooKeeperHosts(String zkFilePath) {
		String cfgPath = System.getProperty(zkFilePath);
		// The argument is a system property name, not a path; the property's value is the file to
		// read.
		if( cfgPath == null ){
			throw new RuntimeException(StringUtils.objcat("Missing ZooKeeper properties! :", zkFilePath));
		}
		FileInputStream fis = null;
		Properties props = new Properties();
		try {
			fis = new FileInputStream(cfgPath);
			props.load(fis);
		} catch (IOException e) {
			// A read failure is only logged, and the empty Properties then lead to the blank-value
			// RuntimeException below.
			ThreadLocalLogger.getInstance().error("Load ZooKeeeper host properties failed!", e);
		} finally{
			IOUtils.closeQuitely(fis);
		}
		String zkHosts = props.getProperty(PROP_KEY_ZOO_KEEPER_HOSTS);
		if( org.apache.commons.lang.StringUtils.isBlank(zkHosts) ){
			throw new RuntimeException("Missing host property value!");
		}
		return zkHosts.trim();
	}

	public void insertMACandIP2ZooKeeper(ZooKeeper zk, String mac, String ip)
			throws APIException {
		try {
			// Parents are created before children in this order because ZooKeeper needs each
			// parent to exist. createNode leaves existing nodes untouched, so repeated calls
			// change only the IP node's time value.
			createNode("/license", zk, null);
			createNode("/Servers", zk, null);
			createNode("/Servers/LocalLicenseServerHosts", zk, null);
			createNodeHasValue("/Servers/LocalLicenseServerHosts/" + ip, zk, null);
			createNode("/license/MachineTraits", zk, null);
			createNode("/license/MachineTraits/" + mac , zk, null);
		}catch (Exception e) {
			throw new APIException(999, "operate zookeeper fail.", e);
		}
	}

	private void createNodeHasValue(String path, ZooKeeper zk,
			CreateMode createMode) throws Exception {
		ZKChangeHybridNode node = null;
		if (null == createMode) {
			node = new ZKChangeHybridNode(path, zk);
		} else {
			node = new ZKChangeHybridNode(path, zk, createMode);
		}
		if (null == node.exists()) {
			// Stores the current epoch milliseconds as decimal text encoded by TraitBase64, both
			// on creation and on each later call.
			node.create(TraitBase64.encodeToByte(String.valueOf(System.currentTimeMillis()).getBytes()));
		} else {
			node.setData(TraitBase64.encodeToByte(String.valueOf(System.currentTimeMillis()).getBytes()));
		}
	}

	private void createNode(String path, ZooKeeper zk, CreateMode createMode)
			throws Exception {
		ZKChangeHybridNode node = null;
		if (null == createMode) {
			node = new ZKChangeHybridNode(path, zk);
		} else {
			node = new ZKChangeHybridNode(path, zk, createMode);
		}
		if (null == node.exists()) {
			// Existing nodes keep their data; new nodes get none.
			node.create(null);
		}
	}

	public List<String> getMACFromZookeeper(String zookeeperIps)
			throws APIException {
		try {
			ZkSessionManager.initializeInstance(zookeeperIps);
			ZkNode node = new ZkNode("/license/MachineTraits");
			// MachineTraits is created by insertMACandIP2ZooKeeper, so its absence means no host
			// has registered. The child names returned are the mac strings passed there.
			if (null == node.exists()) {
				throw new APIException(997, "not yet start up locallicense!");
			}
			return node.getChildren();
		} catch (Exception e) {
			throw new APIException(999, "operate zookeeper fail.", e);
		} finally {
			try {
				ZkSessionManager.instance().shutdown();
			} catch (InterruptedException e) {
				throw new APIException(999, "shutdown zookeeper fail.", e);
			}
		}
	}

	public void checkTimeFromZookeeper(String zookeeperIps, int timeInterval) throws APIException {
		try {
			ZkSessionManager.initializeInstance(zookeeperIps);
			ZKChangeHybridNode node = new ZKChangeHybridNode("/license/Timer");
			ThreadLocalLogger.getInstance().info("check time start!");
			if(null == node.exists()) {
				ThreadLocalLogger.getInstance().info("/license/Timer is not exists.");
				// On the first run the clock node is created holding the current time, and no
				// comparison is made.
				node.create(TraitBase64.encodeToByte(String.valueOf(System.currentTimeMillis()).getBytes()));
				ThreadLocalLogger.getInstance().info("create /license/Timer, and set current time data.");
			}else if(null == node.getData()){
				node.setData(TraitBase64.encodeToByte(String.valueOf(System.currentTimeMillis()).getBytes()));
				ThreadLocalLogger.getInstance().info("node is exist but not have time data, set current time data.");
			}else {
				// The stored value is decimal epoch milliseconds encoded by TraitBase64;
				// non-numeric text throws NumberFormatException, which is reported as 999.
				long clock = Long.parseLong(new String (TraitBase64.decodeFast(node.getData())));
				ThreadLocalLogger.getInstance().info("node is exist and get time data(zookeeper data) = " + clock);
				long currentTime = System.currentTimeMillis();
				// For example, a stored clock 10 days ahead gives a lead of 864,000,000 ms >
				// DEVIATION, so the license nodes are deleted and a 997 is thrown, which the catch
				// below reports as 999. A lead of one hour takes the next branch and stores
				// currentTime plus timeInterval; a clock at or behind now just stores now.
				if(clock-currentTime>DEVIATION) {
					ThreadLocalLogger.getInstance().error("current time small than time data(zookeeper data) and not allow, current time = " + currentTime + "is illegal!!!");
					node = new ZKChangeHybridNode("/license/public_key");
					// The deletes run one after another, and a failure stops the remaining ones
					// and is reported as 999.
					node.delete();
					node = new ZKChangeHybridNode("/license/encodedsymmetrickey");
					node.delete();
					node = new ZKChangeHybridNode("/license/signature");
					node.delete();
					node = new ZKChangeHybridNode("/license/encodedlicense");
					node.delete();
					ThreadLocalLogger.getInstance().error("delete license success...");
					throw new APIException(997, "illegal time fail!!!");
				}else if (clock>currentTime) {
					ThreadLocalLogger.getInstance().info("current time small than time data(zookeeper data) but still allow, current time = " + currentTime);
					node.setData(TraitBase64.encodeToByte(String.valueOf(currentTime+timeInterval).getBytes()));
				}else {
					node.setData(TraitBase64.encodeToByte(String.valueOf(currentTime).getBytes()));
				}
				ThreadLocalLogger.getInstance().info("check time end!!!, insert current time success...");
			}
		} catch (Exception e) {
			throw new APIException(999, "operate zookeeper fail.", e);
		} finally {
			try {
				ZkSessionManager.instance().shutdown();
			} catch (InterruptedException e) {
				throw new APIException(999, "shutdown zookeeper fail.", e);
			}
		}
	}
	
}
