/*
 * Holds fixed ZooKeeper paths built from one separator, so each reads as an absolute path such as
 * "/license/public_key" or "/Servers/ZkCluster". Interface fields are implicitly public, static
 * and final.
 */
package com.brireria.zookeeper;

public interface ZkTreeSchema {

	static final String PATH_SEPARATOR = "/";
	static final String LICENSE_ROOT = PATH_SEPARATOR + "license";
	static final String LCS_PUBLIC_KEY = LICENSE_ROOT + PATH_SEPARATOR + "public_key";
	static final String LCS_ENCODED_SYMMETRIC_KEY = LICENSE_ROOT + PATH_SEPARATOR +  "encodedsymmetrickey";
	static final String LCS_ENCODED_LICENSE = LICENSE_ROOT + PATH_SEPARATOR + "encodedlicense";
	static final String LCS_SIGNATURE = LICENSE_ROOT + PATH_SEPARATOR + "signature";
	static final String LCS_MACHINE_TRAITS = LICENSE_ROOT + PATH_SEPARATOR + "MachineTraits";
	static final String LCS_TIMER = LICENSE_ROOT + PATH_SEPARATOR + "Timer";
	
	/**
	 * A second top-level subtree; the three constants below are its direct children, such as
	 * "/Servers/MetadataHosts".
	 */
	static final String SERVERS_ROOT = PATH_SEPARATOR + "Servers";
	static final String CLUSTER_ROOT = SERVERS_ROOT + PATH_SEPARATOR +  "ZkCluster";
	static final String METADATA_ROOT = SERVERS_ROOT + PATH_SEPARATOR +  "MetadataHosts";
	static final String LOCAL_LICENSE_SERVER_HOSTS_ROOT = SERVERS_ROOT + PATH_SEPARATOR + "LocalLicenseServerHosts";
}
