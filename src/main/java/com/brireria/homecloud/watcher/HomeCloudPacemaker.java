/*
 * Runs a heartbeat loop on its own thread. Each cycle asks the portal for the user list through
 * PortalSynchronizer and, when a list comes back, pushes it to the device manager through
 * ServiceGatewayClient.syncDevices. The loop sleeps a fixed interval after every cycle until
 * shutdown clears isRunning. Credentials are fixed at construction, and portal authentication or
 * authorization failures end the thread by throwing out of run.
 */
package com.brireria.homecloud.watcher;

import com.brireria.client.asus_aae.SyncCallback;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.ThreadUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.obmevia.api.sg.ServiceGatewayClient;

import org.apache.log4j.Logger;

/**
 * Thread that periodically synchronizes the Home Cloud state with the service portal.
 */
public class HomeCloudPacemaker extends Thread {
	private static final Logger log = Logger
			.getLogger(HomeCloudPacemaker.class);

	private String spHost;
	private String userid;
	/**
	 * passwd goes to PortalSynchronizer, while hashPwd goes to ServiceGatewayClient.
	 */
	private String passwd;
	private String areaguid;
	private String sid;
	private String programKey;
	/**
	 * volatile so that a shutdown called from another thread is seen by the loop's next check.
	 */
	private volatile boolean isRunning;
	private String hashPwd;
	private String deviceName;
	private String nsdid;

	public HomeCloudPacemaker(String spHost, String userid, String passwd,
			String sid, String programKey, String hashPwd, String areaguid,
			String deviceName, String nsdid) {

		this.spHost = spHost;
		this.userid = userid;
		this.passwd = passwd;
		this.areaguid = areaguid;
		this.sid = sid;
		this.programKey = programKey;
		this.isRunning = true;
		this.hashPwd = hashPwd;
		this.deviceName = deviceName;
		this.nsdid = nsdid;
	}

	// Interrupt Housekeeping thread.
	public void shutdown() {
		this.isRunning = false;
		this.interrupt();
	}

	public boolean isRunning() {
		return this.isRunning;
	}

	@Override
	public void run() {
		
			// Read once per thread start, with "30" used through getOrDefault. A non-numeric value
			// throws NumberFormatException before the loop begins, so no cycle runs. For example,
			// 30 becomes 30000 ms.
			int housekeepInterval = Integer.parseInt(com.brireria.api.util.ApiUtils.getOrDefault(com.brireria.homecloud.config.HomeCloudConfig.getInstance().getHeartbeatInterval(), (Object)new String("30")));
			
			
			final long newInterval = TimeUnit.SECONDS.toMillis(housekeepInterval);
			
			while (this.isRunning) {
				
				// The sleep comes after the work, so the real period is work time plus interval; a
				// 2 s sync with a 30 s interval repeats every 32 s.
				long startTime = System.currentTimeMillis();
				long interval = newInterval;
				
				try {					
					// Each cycle opens a log context tagged with a fresh random UUID, so its lines
					// can be grouped.
					com.zallenor.utils.log.LogHelper.getInstance().begin(log,
							UUID.randomUUID().toString());					
	
					com.zallenor.utils.log.LogHelper.getInstance().info("Admin="
							+ this.userid + ", " + "GUID=" + this.areaguid);
	
					ArrayList userList = this.synchPortal();
					// A null list means the portal step failed without a fatal error, so the
					// device sync is skipped this cycle.
					if (userList != null) {
						this.synchDeviceManager(userList);
					}
					
				} finally {
					long performance = System.currentTimeMillis() - startTime;
	
					com.zallenor.utils.log.LogHelper.getInstance().debug(
							new String[] { "Performance=" + performance
									+ " ms" });
					com.zallenor.utils.log.LogHelper.getInstance().debug(new String[] { "-- end" });
	
					ThreadUtils.sleep(interval);
				}
			}
		
	}

	private void synchDeviceManager(ArrayList userList) {
		try {
			ServiceGatewayClient client = new ServiceGatewayClient(
					this.userid, this.hashPwd, this.nsdid, this.deviceName);

			String syncTime[] = { null };
			client.syncDevices(userList,
					new SyncCallback(), syncTime);
			
		} catch (Exception e) {
			// Any failure is only logged, and the next cycle tries again.
			com.zallenor.utils.log.LogHelper.getInstance().exception(e);
		}

	}

	private ArrayList synchPortal() {

		ArrayList userList = null;
		try {
			com.zallenor.utils.log.LogHelper.getInstance().debug(
					new String[] { "== start" });

			// get Home Cloud devices
			PortalSynchronizer synchronizer = new PortalSynchronizer(
					this.spHost, this.sid, this.programKey, this.userid,
					this.passwd, this.areaguid);
			userList = synchronizer.synchronize();

		} catch (InvalidKeyException e) {
			com.zallenor.utils.log.LogHelper.getInstance().exception(e);
			throw new RuntimeException(e);
		} catch (NoSuchAlgorithmException e) {
			com.zallenor.utils.log.LogHelper.getInstance().exception(e);
			throw new RuntimeException(e);
		} catch (APIException apie) {
			com.zallenor.utils.log.LogHelper.getInstance().exception(apie);
			this.ensureNotAuthFailure(apie);
		} catch (Exception e) {
			com.zallenor.utils.log.LogHelper.getInstance().exception(e);
		}
		return userList;
	}

	/**
	 * Error code 2 (user id / password) and 5 (sid / programKey) are fatal. Any other code returns
	 * normally.
	 */
	private void ensureNotAuthFailure(APIException apie) {
		if (apie.getErrorCode() == 2) {
			String errorMsg = "userId / passwd Authentication Fail.";
			com.zallenor.utils.log.LogHelper.getInstance().fatal(errorMsg);
			throw new RuntimeException(errorMsg);
		} else if (apie.getErrorCode() == 5) {
			String errorMsg = "sid / programKey Authorization Fail.";
			com.zallenor.utils.log.LogHelper.getInstance().fatal(errorMsg);

			throw new RuntimeException(errorMsg);
		}
	}
}
