package com.brireria.homecloud.config;

import com.brireria.homecloud.listener.ContextListener;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * The home cloud's own identity and its owner's credentials at the service portal, from the
 * homecloud.* keys of ServiceGatewayAPIConfig.properties. load() reads them and starts the heartbeat to
 * the portal; the programKey is kept encrypted, as written in the file.
 */
public class HomeCloudConfig {
	private static final Logger logger = Logger.getLogger(HomeCloudConfig.class);
	/**
	 * The single instance holds no settings until load runs.
	 */
	private static final HomeCloudConfig instance = new HomeCloudConfig();

	private Integer udpPort;
	private String areaGuid;
	private String userId;
	private String password;
	private String sid;
	private String programKey;
	private String nsdid;
	private String deviceName;
	private String heartbeatInterval;

	private HomeCloudConfig() {
	}

	public static HomeCloudConfig getInstance() {
		return instance;
	}

	/**
	 * Reads the homecloud settings, then starts (or restarts) the heartbeat with them. A missing
	 * area guid, user or programKey makes startHeartbeat throw.
	 */
	public synchronized void load() {
		// subset drops the "homecloud." prefix, so "udpport" reads homecloud.udpport.
		Configuration conf = ServerConfig.configuration.subset("homecloud");
		// The null default keeps an absent udpport as null instead of throwing.
		udpPort = conf.getInteger("udpport", null);
		areaGuid = conf.getString("areaguid");
		userId = conf.getString("userid");
		password = conf.getString("password");
		sid = conf.getString("sid");
		programKey = conf.getString("programkey");
		nsdid = conf.getString("nsdid");
		deviceName = conf.getString("devicename");
		heartbeatInterval = conf.getString("heartbeatinterval");
		// Logs no password, sid or programKey.
		logger.info("Home Cloud areaguid=" + areaGuid + ", owner=" + userId + ", udp=" + udpPort);
		// Called last, after every field is set, since the heartbeat is handed this object and
		// reads the new values.
		ContextListener.startHeartbeat(this);
	}

	/**
	 * Forgets the loaded settings.
	 */
	public synchronized void close() {
		// The getters return null from now until load runs again.
		udpPort = null;
		areaGuid = null;
		userId = null;
		password = null;
		sid = null;
		programKey = null;
		nsdid = null;
		deviceName = null;
		heartbeatInterval = null;
	}

	public Integer getUdpPort() {
		return udpPort;
	}

	public String getAreaGuid() {
		return areaGuid;
	}

	public String getUserId() {
		return userId;
	}

	public String getPassword() {
		return password;
	}

	public String getSid() {
		return sid;
	}

	/** The programKey as stored: encrypted. */
	public String getProgramKey() {
		return programKey;
	}

	public String getNsdid() {
		return nsdid;
	}

	public String getDeviceName() {
		return deviceName;
	}

	/** Seconds between two heartbeats, as written; null when not set. */
	public String getHeartbeatInterval() {
		return heartbeatInterval;
	}
}
