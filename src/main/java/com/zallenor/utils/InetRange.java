package com.zallenor.utils;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of IP address ranges (both ends inclusive), with a registry of named sets.
 * Accepted entries: "a-b" or "a - b" (two addresses), one address, an IPv4 prefix ending in a
 * dot ("192.168.") or with "*" parts ("192.168.1.*"), or a host name (all its addresses).
 */
public class InetRange {

	private static final ConcurrentMap<String, InetRange> ranges = new ConcurrentHashMap<String, InetRange>();

	/**
	 * The set registered under name, created empty on first use.
	 */
	public static InetRange getInetRange(String name) {
		InetRange range = ranges.get(name);
		if (range == null) {
			InetRange created = new InetRange();
			// When two threads create the same name at once, both get the instance putIfAbsent
			// kept. The other new one is discarded.
			range = ranges.putIfAbsent(name, created);
			if (range == null) {
				range = created;
			}
		}
		return range;
	}

	private static class Range {
		final int length;
		final BigInteger low;
		final BigInteger high;
		final String text;

		Range(byte[] low, byte[] high) {
			this.length = low.length;
			this.low = new BigInteger(1, low);
			this.high = new BigInteger(1, high);
			this.text = toText(low) + "-" + toText(high);
		}

		boolean contains(InetAddress addr) {
			byte[] b = addr.getAddress();
			// A 4-byte address never matches a 16-byte range, nor the other way round.
			if (b.length != length) {
				return false;
			}
			BigInteger v = new BigInteger(1, b);
			return v.compareTo(low) >= 0 && v.compareTo(high) <= 0;
		}

		private static String toText(byte[] b) {
			try {
				return InetAddress.getByAddress(b).getHostAddress();
			} catch (UnknownHostException e) {
				return String.valueOf(new BigInteger(1, b));
			}
		}
	}

	/**
	 * Copy-on-write, so contains and getAll iterate a snapshot while add runs, without locking.
	 */
	private final List<Range> list = new CopyOnWriteArrayList<Range>();

	public InetRange() {
	}

	public void addIPRange(String iprange) {
		add(iprange);
	}

	/**
	 * Adds one entry in any of the accepted forms; an entry that is none of them (for example a
	 * host name that does not resolve) gives IllegalArgumentException.
	 */
	public void add(String iprange) {
		if (iprange == null || iprange.trim().length() == 0) {
			throw new IllegalArgumentException("empty IP range");
		}
		String s = iprange.trim();
		int dash = s.indexOf('-');
		if (dash > 0 && s.indexOf(':') < 0 && (s.matches("[0-9.]+-[0-9.]+") || s.matches(".*\\s.*"))) {
			add(resolveOne(s.substring(0, dash).trim()), resolveOne(s.substring(dash + 1).trim()));
			return;
		}
		// Checked before name lookup, so "192.168." is not resolved as a host.
		if (s.endsWith(".") || s.indexOf('*') >= 0) {
			addPrefix(s);
			return;
		}
		try {
			for (InetAddress addr : InetAddress.getAllByName(s)) {
				add(addr, addr);
			}
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException("not an IP range or known host: " + s, e);
		}
	}

	public void add(InetAddress from, InetAddress to) {
		byte[] a = from.getAddress();
		byte[] b = to.getAddress();
		if (a.length != b.length) {
			throw new IllegalArgumentException("range mixes IPv4 and IPv6: " + from + " - " + to);
		}
		// Ends given in reverse are swapped, so low <= high always holds.
		if (new BigInteger(1, a).compareTo(new BigInteger(1, b)) > 0) {
			byte[] t = a;
			a = b;
			b = t;
		}
		list.add(new Range(a, b));
	}

	/**
	 * "192.168." or "192.168.*" or "192.168.1.*": missing and "*" parts span 0-255.
	 */
	private void addPrefix(String s) {
		String p = s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
		String[] parts = p.split("\\.");
		if (parts.length > 4) {
			throw new IllegalArgumentException("not an IPv4 prefix: " + s);
		}
		byte[] low = new byte[4];
		byte[] high = new byte[4];
		for (int i = 0; i < 4; i++) {
			if (i >= parts.length || "*".equals(parts[i].trim())) {
				low[i] = 0;
				high[i] = (byte) 255;
			} else {
				int v;
				try {
					v = Integer.parseInt(parts[i].trim());
				} catch (NumberFormatException e) {
					throw new IllegalArgumentException("not an IPv4 prefix: " + s, e);
				}
				if (v < 0 || v > 255) {
					throw new IllegalArgumentException("not an IPv4 prefix: " + s);
				}
				low[i] = (byte) v;
				high[i] = (byte) v;
			}
		}
		list.add(new Range(low, high));
	}

	private static InetAddress resolveOne(String host) {
		try {
			return InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException("unknown host: " + host, e);
		}
	}

	public boolean contains(InetAddress addr) {
		if (addr == null) {
			return false;
		}
		for (Range r : list) {
			if (r.contains(addr)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the address, or any address the host name resolves to, is in a range; false for a
	 * name that does not resolve.
	 */
	public boolean contains(String host) {
		try {
			// An address literal is parsed without a lookup. For a name, every address it resolves
			// to is checked.
			for (InetAddress addr : InetAddress.getAllByName(host)) {
				if (contains(addr)) {
					return true;
				}
			}
		} catch (UnknownHostException e) {
			return false;
		}
		return false;
	}

	/**
	 * The ranges as "low-high" texts, in the order added.
	 */
	public String[] getAll() {
		String[] all = new String[list.size()];
		int i = 0;
		for (Range r : list) {
			// The list can grow after size() was read. Entries beyond it are left out instead of
			// overflowing the array.
			if (i >= all.length) {
				break;
			}
			all[i++] = r.text;
		}
		return all;
	}
}
