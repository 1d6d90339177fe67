/*
 * Starts and stops the web application's back-end services as a servlet context listener. On start
 * it dumps the server configuration and sets up log4j. It then checks the area settings,
 * configures the Proxool pool, loads the caches and package attributes, loads the Home Cloud
 * config, and starts a UDP server when a port is set. startHeartbeat is a separate static entry
 * point that replaces the running HomeCloudPacemaker thread with one built from a config's
 * credentials. All running services sit in static fields, so contextDestroyed can stop them in one
 * pass.
 */
package com.brireria.homecloud.listener;

import com.brireria.homecloud.config.AreaConfig;
import com.brireria.homecloud.config.HomeCloudConfig;
import com.brireria.homecloud.config.ServerConfig;
import com.brireria.homecloud.crypto.PasswordHasher;
import com.brireria.homecloud.udp.UdpServer;
import com.brireria.homecloud.watcher.HomeCloudPacemaker;
import com.brireria.portal.packageattr.cache.PackageAttrLoader;
import com.brireria.utils.proxool.ProxoolHelper;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.SystemConfig;
import com.zallenor.utils.hash.HashUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.Timer;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import net.obmevia.api.sg.ServiceGatewayClient;
import net.obmevia.dao.common.CacheConstant;
import net.obmevia.dao.common.CacheLoader;

import org.apache.commons.configuration.ConfigurationUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;

public class ContextListener
		implements
			ServletContextListener
{

	private static Logger logger = Logger
			.getLogger(ContextListener.class);

	/**
	 * Both timers are created when the class loads and are cancelled in contextDestroyed; a
	 * cancelled java.util.Timer accepts no further tasks.
	 */
	private final static Timer cleanupTimer = new Timer();
	private final static Timer monitorTimer = new Timer();

	public static long lastUpdateTime = 0L;
	public static long counter = 0;
	public static boolean started = false;
	
	/**
	 * Stays null unless the loaded config has a non-null, non-zero UDP port, which is why
	 * contextDestroyed checks for null first.
	 */
	private static UdpServer udpServer = null;
	/**
	 * Set only by startHeartbeat, which shuts down any previous instance before replacing it.
	 */
	private static HomeCloudPacemaker pacemaker;
	/**
	 * Records when contextInitialized began; the local long of the same name further down shadows
	 * it inside that method.
	 */
	public static Date startTime;

	@Override
	public void contextDestroyed(ServletContextEvent arg0)
	{
		ProxoolFacade.shutdown();
		cleanupTimer.cancel();
		monitorTimer.cancel();
		
		// isAlive skips threads that were never started or have already ended.
		if(null != pacemaker && pacemaker.isAlive())
			pacemaker.shutdown();
		
		if(null != udpServer && udpServer.isAlive())
			udpServer.stopServer();
		
		HomeCloudConfig.getInstance().close();
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		
		startTime = new Date();
		
		
		// Printed to standard output because log4j is not configured until further down.
		ConfigurationUtils.dump(ServerConfig.configuration, System.out);
		
		com.zallenor.utils.log.LogHelper.getInstance().begin(ContextListener.logger, "SGW's ContextListener");
		
		// The init parameter names a key in ServerConfig.configuration, not a file; with no
		// parameter the key "log4j" is used, and its value is passed to DOMConfigurator as the XML
		// path.
		String tag = sce.getServletContext()
				.getInitParameter("log4j.servicegatewayapiconfig.tag");
		
		if (tag == null) {
			tag = "log4j";
		}
		// Set before DOMConfigurator runs so that variable substitution in the XML can see the
		// property. The primary root wins, and the fallback is used only when the primary is null
		// or empty; if both are empty the property is left untouched.
		if(null != ServerConfig.loggingRoot && ServerConfig.loggingRoot.length() > 0){
			System.setProperty("service.logging.root", ServerConfig.loggingRoot);
		}else if(null != ServerConfig.fallbackLoggingRoot && ServerConfig.fallbackLoggingRoot.length() > 0){
			System.setProperty("service.logging.root", ServerConfig.fallbackLoggingRoot);
		}
		DOMConfigurator.configure(ServerConfig.configuration.getString(tag));
		
		logger.info("start Area config.");
		String area = SystemConfig.getInstance().getString(
				"net.obmevia.api.config.area");
		// Startup is aborted with a RuntimeException in three cases: a blank area setting, an
		// empty AreaConfig.areas, or a blank serviceAreaId.
		if (area != null && area.trim().length() > 0) {
			// load area const
			if (!AreaConfig.areas.isEmpty()) {
				if (AreaConfig.serviceAreaId == null
						|| AreaConfig.serviceAreaId
								.trim().length() == 0) {
					String msg = "FAILED to config AreaConfig(SERVICEAREA_ID is no setting).";
					logger.error(msg);
					throw new RuntimeException(msg);
				}
			} else {
				String msg = "AreaConfig is not exist.";
				logger.error(msg);
				throw new RuntimeException(msg);
			}
		} else {
			String msg = "AreaConfig is not started.";
			logger.error(msg);
			throw new RuntimeException(msg);
		}

		logger.info("start proxool.");
		try {
			String proxool1 = ServerConfig.proxoolUrl;

			ProxoolHelper.configure(proxool1, false);
			logger.info("Proxool connects to DataBase successfully");

		} catch (ProxoolException e) {
			logger.fatal("FAILED to config proxool.", e);
			Throwable t = e.getCause();
			if (t != null) {
				if (t.getMessage() != null
						&& t.getMessage()
								.contains("duplicate pool")) {
					logger.warn("duplicate pool:"
							+ t.getMessage());
				} else {
					throw new RuntimeException(e);
				}
			} else {
				throw new RuntimeException(e);
			}
		} catch (Exception e) {
			logger.error(e);
		}

		// Cache failures here and in CacheLoader are only warned about, but a PackageAttr failure
		// below aborts startup.
		try {
			CacheConstant.load();
		} catch (Exception e) {
			logger.warn("FAILED to load CacheConstant.", e);
		}

		try {
			CacheLoader.load(ServerConfig.cacheSource);
		} catch (SQLException e) {
			logger.warn("FAILED to Cache.", e);
		}

		try {
			PackageAttrLoader
					.getInstance()
					.load(ServerConfig.packageAttrDb);
		} catch (APIException e) {
			logger.fatal(
					"FAILED to read PackageAttr from Database.",
					e);
			throw new RuntimeException(e);
		}
		long startTime = System.currentTimeMillis();
		logger.info("start homecloud.");
		try{Thread.sleep(500);}catch(InterruptedException exCfg){}
		HomeCloudConfig cfg = HomeCloudConfig.getInstance();
		
		// Must run before getUdpPort is read.
		cfg.load();
		
		try
		{
			
			// A null or zero port skips the UDP server; for example, a port of 0 only logs the
			// warning. An IOException from construction or start is logged, and the context still
			// starts.
			if(null != cfg.getUdpPort() && cfg.getUdpPort() != 0){
				logger.info("Start UDP=" + cfg.getUdpPort());
				udpServer = new UdpServer(cfg.getUdpPort());
				udpServer.start();
			}else{
				logger.warn("Home Cloud UDP Server is not startup.");
			}
		}
		catch (IOException e)
		{
			logger.warn("Home Cloud Configure is fail.", e);
		}
	}

	/**
	 * Nothing in contextInitialized calls this method. The old pacemaker is only flagged and
	 * interrupted, not joined, so the old and new threads may briefly run together. getUserId must
	 * not be null, since it is trimmed.
	 */
	public static void startHeartbeat(HomeCloudConfig initCfg)
	{
		if(null != pacemaker)
			pacemaker.shutdown();
		
		logger.info("starting/restarting Home Cloud Heartbeat...");
		
		if(StringUtils.isBlank(initCfg.getAreaGuid()))
		{
			String msg = "There is no areaguid for Home Cloud in config!!!";
			logger.error(msg);
			throw new IllegalArgumentException(msg);
		}
		else
		{
			String newUserId = initCfg.getUserId().trim();
			
			// Two password forms are derived. hashPwd is the PasswordHasher output, which reaches
			// ServiceGatewayClient through the pacemaker. newPwd is HashUtil.hash of hashPwd
			// lowercased, which goes to PortalSynchronizer.
			String hashPwd = PasswordHasher.hashPassword(initCfg.getPassword());
			String newPwd = HashUtil.hash(hashPwd.toLowerCase());
			String newSid = initCfg.getSid();
			String newProgramKey = initCfg.getProgramKey();
			
			String newNsdid = initCfg.getNsdid();
			
			// A blank program key is rejected. Otherwise the stored encrypted key is decrypted,
			// and a decryption APIException is wrapped as IllegalArgumentException.
			if (StringUtils.isBlank(newProgramKey))
			{
				String msg = "There is no encrypted programKey for Home Cloud in config!!!";
				logger.error(msg);

				throw new IllegalArgumentException(msg);
			}
			else if (StringUtils.isNotBlank(newProgramKey))
			{
				try
				{
					newProgramKey = ServiceGatewayClient
							.decryptProgramKey(newProgramKey);
				}
				catch (APIException e1)
				{
					throw new IllegalArgumentException(e1);
				}
			}
			final String newDeviceName = initCfg.getDeviceName();
			String newAreaguid = initCfg.getAreaGuid();
			
			// Falls back to "portal.example" when no SP host name is configured.
			String spHost = StringUtils.isNotBlank(ServerConfig.spHostName) ? ServerConfig.spHostName
					: "portal.example";
			// These checks throw a plain RuntimeException, unlike the IllegalArgumentException
			// used above.
			if (StringUtils.isBlank(newPwd))
			{
				String msg = "Home Cloud owner's passwd cann't be empty!";
				logger.error(msg);

				throw new RuntimeException(msg);
			}
			if (StringUtils.isBlank(newAreaguid))
			{
				String msg = "Home Cloud areaguid cann't be empty!";
				logger.error(msg);

				throw new RuntimeException(msg);
			}
			
			pacemaker = new HomeCloudPacemaker(spHost,
					newUserId, newPwd, newSid,
					newProgramKey, hashPwd, newAreaguid, newDeviceName, newNsdid);
			
			if (null != pacemaker)
				pacemaker.start();

		}
		
		logger.info("Home Cloud Heartbeat is running...");
	}
	
	
}
