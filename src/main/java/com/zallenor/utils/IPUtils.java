package com.zallenor.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;

/**
 * Local address and host checks.
 */
public class IPUtils {

	private static final Logger log = Logger.getLogger(IPUtils.class);

	/** How long one host name may take to resolve. */
	private static final long RESOLVE_TIMEOUT_MILLIS = 5000;

	private IPUtils() {
	}

	/**
	 * The addresses of this machine's network interfaces that are up, loopback excluded (so an
	 * empty list on a machine with only loopback).
	 */
	public static ArrayList<String> getIps() {
		ArrayList<String> ips = new ArrayList<String>();
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nif.isUp() || nif.isLoopback()) {
					continue;
				}
				for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
					String ip = addr.getHostAddress();
					int zone = ip.indexOf('%');
					// Drops an IPv6 zone suffix: "fe80::1%eth0" becomes "fe80::1".
					ips.add(zone > 0 ? ip.substring(0, zone) : ip);
				}
			}
		} catch (SocketException e) {
			log.error("cannot list network interfaces", e);
		}
		return ips;
	}

	/**
	 * Keeps the hosts whose names resolve to an address (within a few seconds), in the given
	 * order. The names are resolved in parallel.
	 */
	public static List<String> selectValidHosts(List<String> hosts) throws ExecutionException {
		List<String> valid = new ArrayList<String>();
		if (hosts == null || hosts.isEmpty()) {
			return valid;
		}
		// At most 8 lookups run at once. hosts is non-empty here, so the pool size is at least 1.
		ExecutorService pool = Executors.newFixedThreadPool(Math.min(hosts.size(), 8));
		try {
			List<Future<InetAddress>> futures = new ArrayList<Future<InetAddress>>(hosts.size());
			for (final String host : hosts) {
				futures.add(pool.submit(new Callable<InetAddress>() {
					public InetAddress call() throws Exception {
						return InetAddress.getByName(host);
					}
				}));
			}
			for (int i = 0; i < hosts.size(); i++) {
				try {
					// Each get waits up to 5 s from when it is called, so later hosts may get
					// longer. When every lookup hangs, the total wait grows by up to 5 s per host.
					futures.get(i).get(RESOLVE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
					valid.add(hosts.get(i));
				} catch (ExecutionException e) {
					// Only an unknown host counts as a normal miss; any other lookup failure ends
					// the whole check.
					if (!(e.getCause() instanceof java.net.UnknownHostException)) {
						throw e;
					}
					log.warn("invalid host: " + hosts.get(i));
				} catch (TimeoutException e) {
					log.warn("host does not resolve in time: " + hosts.get(i));
				} catch (InterruptedException e) {
					// Restores the interrupt flag before wrapping the interruption in the declared
					// exception.
					Thread.currentThread().interrupt();
					throw new ExecutionException("interrupted while checking hosts", e);
				}
			}
		} finally {
			// Interrupts lookups still running and drops queued ones, both on success and on
			// failure.
			pool.shutdownNow();
		}
		return valid;
	}
}
