package com.zallenor.http.api.client;

import com.brireria.utils.ACNetUtils;
import com.zallenor.http.HttpUtil;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.Log4JUtils;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;

/**
 * Registry-backed host list, one instance per protocol and host list. A daemon thread probes every
 * address of lists with more than one host and narrows each instance's iteration to the hosts that
 * passed.
 */
public final class ActiveRandomHostList
	implements HostList
{
	private static Logger				log				= Log4JUtils.getClassnameLogger();
	/**
	 * Addresses probed each round. Only lists with more than one host add to it, and entries are
	 * never removed.
	 */
	private static Set<SocketAddress>	addressSet		= Collections.newSetFromMap(new ConcurrentHashMap<SocketAddress, Boolean>());
	/**
	 * Addresses whose latest probe passed. Only the keys matter; the value is always "".
	 */
	private static Map<SocketAddress, String> activeAddressSet = new ConcurrentHashMap<SocketAddress, String>();
	private static Map<HostListKey, ActiveRandomHostList>	hostlistMap		= new ConcurrentHashMap<HostListKey, ActiveRandomHostList>();
	private static ExecutorService		pool			= Executors.newCachedThreadPool();
	private static volatile EnqueuerThread		enqueuer		= new EnqueuerThread();
	private static volatile boolean				keeprunning		= true;
	private static int					socketTimeoutMillis		= 3000;
	private static long					enqueueIntervalMillis	= 5000;

	public static int getSocketTimeoutMillis()
	{
		return socketTimeoutMillis;
	}

	public static void setSocketTimeout(int socketTimeoutMillis)
	{
		ActiveRandomHostList.socketTimeoutMillis = socketTimeoutMillis;
	}

	public static long getEnqueueIntervalMillis()
	{
		return enqueueIntervalMillis;
	}

	public static void setEnqueueIntervalMillis(long enqueueIntervalMillis)
	{
		ActiveRandomHostList.enqueueIntervalMillis = enqueueIntervalMillis;
	}

	public static long getLastEnqueueTime()
	{
		return enqueuer.lastEnqueueTime;
	}

	/**
	 * The old thread's loop also checks that enqueuer still refers to itself. It therefore exits
	 * even though keeprunning is set back to true before it wakes.
	 */
	public static void restartEnqueueThread()
	{
		keeprunning = false;
		enqueuer.interrupt();
		enqueuer = new EnqueuerThread();
		keeprunning = true;
		enqueuer.setDaemon(true);
		enqueuer.start();
	}

	/**
	 * The pool is shut down for good, so a later restartEnqueueThread has no pool to submit checks
	 * to.
	 */
	public static void stop()
	{
		keeprunning = false;
		enqueuer.interrupt();
		pool.shutdownNow();
	}

	public static ActiveRandomHostList getHttpHostList(String... hosts)
		throws MalformedURLException
	{
		return getHostList("http", Arrays.asList(hosts));
	}

	public static ActiveRandomHostList getHttpsHostList(String... hosts)
		throws MalformedURLException
	{
		return getHostList("https", Arrays.asList(hosts));
	}

	public static ActiveRandomHostList getHttpHostList(List<String> hostList)
		throws MalformedURLException
	{
		return getHostList("http", hostList);
	}

	public static ActiveRandomHostList getHttpsHostList(List<String> hostList)
		throws MalformedURLException
	{
		return getHostList("https", hostList);
	}

	/**
	 * Instances are cached by protocol plus list content, so the same hosts in another order give
	 * a separate instance. The key holds the caller's list, which must not change afterwards.
	 */
	public static ActiveRandomHostList getHostList(String protocol, List<String> hostList)
		throws MalformedURLException
	{
		HostListKey key = new HostListKey(protocol, hostList);
		ActiveRandomHostList rahl = hostlistMap.get(key);
		if(rahl == null)
		{
			rahl = new ActiveRandomHostList(protocol, hostList);
			hostlistMap.put(key, rahl);

			// only multiple server will be checked
			if(hostList.size() > 1)
			{
				addressSet.addAll(rahl.getAddresses());
			}
		}
		return rahl;
	}

	private static SocketAddress toSocketAddress(String urlString)
		throws MalformedURLException
	{
		URL url = new URL(urlString);
		return new InetSocketAddress(url.getHost(), url.getPort() > 0 ? url.getPort() : url.getDefaultPort());
	}

	private static class ShutdownHook
		extends Thread
	{
		@Override
		public void run()
		{
			ActiveRandomHostList.stop();
		}
	}

	/**
	 * Probes one address. Passing means isActiveHost returned without throwing; any exception
	 * drops the address from the active set.
	 */
	private static class CheckerThread
		implements Runnable
	{
		SocketAddress addr;

		private CheckerThread(SocketAddress addr)
		{
			this.addr = addr;
		}

		@Override
		public void run()
		{
			log.info(addr + " checking...");
			try
			{
				ACNetUtils.isActiveHost(addr, socketTimeoutMillis);
				activeAddressSet.put(addr, "");
				log.trace(addr + " check passed");
			}
			catch(Exception e)
			{
				activeAddressSet.remove(addr);
				log.warn(addr + " check failed", e);
			}
		}
	}

	private static class EnqueuerThread
		extends Thread
	{
		private long lastEnqueueTime;

		@Override
		public void run()
		{
			log.info("EnqueuerThread start...");
			// A replaced thread stops here because enqueuer no longer refers to it.
			while(keeprunning && enqueuer == this)
			{
				if(!addressSet.isEmpty())
				{
					for(SocketAddress addr : addressSet)
					{
						pool.execute(new CheckerThread(addr));
					}
					// The checks just submitted run asynchronously, so this round works from
					// results finished so far, including earlier rounds.
					if(activeAddressSet.isEmpty())
					{
						log.error("all addr check failed host:" + addressSet);
					}
					else
					{
						log.trace("activeAddressSet:" + activeAddressSet);
						for(ActiveRandomHostList arhl : hostlistMap.values())
						{
							// Every instance gets the full active set and keeps only its own
							// addresses.
							arhl.updateActiveHost(activeAddressSet.keySet());
						}
					}
				}
				// Set every round, even with nothing to probe, so getLastEnqueueTime shows the
				// loop is alive.
				lastEnqueueTime = System.currentTimeMillis();
				ThreadUtils.sleepQuietly(enqueueIntervalMillis);
			}
			log.info("EnqueuerThread stop...");
		}
	}

	private static class HostListKey
	{
		private String			protocol;
		private List<String>	hostList;

		private HostListKey(String protocol, List<String> hostList)
		{
			this.protocol = protocol;
			this.hostList = hostList;
		}

		@Override
		public int hashCode()
		{
			return 997 ^ protocol.hashCode() ^ hostList.hashCode();
		}

		@Override
		public boolean equals(Object obj)
		{
			if(this == obj)
				return true;
			if(obj instanceof HostListKey)
			{
				HostListKey rhs = (HostListKey) obj;
				return protocol != null
					&& protocol.equals(rhs.protocol)
					&& hostList != null
					&& hostList.equals(rhs.hostList);
			}
			return false;
		}
	}

	private Map<SocketAddress, String>	hostList;
	private List<String>				activeHostList	= new LinkedList<String>();

	static
	{
		enqueuer.setDaemon(true);
		enqueuer.start();
		Runtime.getRuntime().addShutdownHook(new ShutdownHook());
	}

	private ActiveRandomHostList(String protocol, List<String> hostList)
		throws MalformedURLException
	{
		this.hostList = new HashMap<SocketAddress, String>(hostList.size());
		for(String host : hostList)
		{
			if(!host.startsWith(protocol))
			{
				host = protocol + "://" + host;
			}
			SocketAddress addr = toSocketAddress(host);
			this.hostList.put(addr, host);
			activeHostList.add(host);
		}
	}

	/**
	 * Single-host lists never change. If no owned address is active, the previous list is kept, so
	 * iteration never becomes empty. The list is replaced rather than edited, so iterators already
	 * in use keep the old contents.
	 */
	private void updateActiveHost(Set<SocketAddress> activeAddresses)
	{
		if(hostList.size() > 1)
		{
			List<String> list = new LinkedList<String>();
			for(SocketAddress addr : activeAddresses)
			{
				String host = hostList.get(addr);
				if(host != null)
				{
					list.add(host);
				}
			}
			if(!list.isEmpty())
			{
				activeHostList = list;
			}
		}
	}

	private Set<SocketAddress> getAddresses()
	{
		return hostList.keySet();
	}

	@Override
	public Iterator<String> iterator()
	{
		return activeHostList.iterator();
	}

	@Override
	public List<String> getHostList()
	{
		// Returns every configured URL regardless of probe results, in HashMap order.
		return new ArrayList<String>(hostList.values());
	}

	@Override
	public int size()
	{
		// Counts distinct addresses, not the active ones.
		return hostList.size();
	}

	@Override
	public boolean isEmpty()
	{
		return hostList.isEmpty();
	}

	@Override
	public String toString()
	{
		return StringUtils.objcat("activeHostList:", activeHostList, " hostList:", hostList.values());
	}

	public static void main(String... args)
		throws MalformedURLException
	{
		System.out.println("INIT");
		// The four hosts (host:port) come from the arguments; by default all are on this machine.
		String[] h = args.length >= 4 ? args : new String[] { "127.0.0.1:18911", "127.0.0.1:8080", "127.0.0.1:18912", "127.0.0.1:18913" };
		ActiveRandomHostList one = getHttpHostList(HttpUtil.makeMultiUrl(Arrays.asList(h[0]), "/one"));
		ActiveRandomHostList abc = getHttpHostList(HttpUtil.makeMultiUrl(Arrays.asList(h[1],
			h[2]), "/abc"));
		ActiveRandomHostList def = getHttpHostList(HttpUtil.makeMultiUrl(Arrays.asList(h[1],
			h[3]), "/def"));
		ActiveRandomHostList ghi = getHttpHostList(HttpUtil.makeMultiUrl(Arrays.asList(h[2],
			h[3]), "/ghi"));

		System.out.println(addressSet);

		System.out.println("FINI");
		for(int i = 0; i < 10; i++)
		{
			System.out.println(one);
			System.out.println(abc);
			System.out.println(def);
			System.out.println(ghi);
			ThreadUtils.sleepQuietly(5000);
		}
		restartEnqueueThread();
		for(int i = 0; i < 10; i++)
		{
			System.out.println(one);
			System.out.println(abc);
			System.out.println(def);
			System.out.println(ghi);
			ThreadUtils.sleepQuietly(5000);
		}
		stop();
	}
}
