package com.brireria.security.network.ip;

import com.brireria.api.util.RequestUtils;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Checks an address against a list of trusted addresses ("a.b.c.d") and ranges
 * ("a.b.c.d-e.f.g.h", either end first).
 */
public class IpWhitelist {
	private static Logger logger = Logger.getLogger(IpWhitelist.class);

	/**
	 * True when ip (as RequestUtils.ipToLong gives it) lies in one of the entries. Null entries
	 * match nothing; a malformed entry is logged and skipped.
	 */
	public static boolean contains(List<String> trustedIps, long ip) {
		// Entries are parsed again on every call; nothing is cached.
		for (String entry : trustedIps) {
			if (entry == null)
				continue;
			long min;
			long max;
			if (entry.indexOf("-") >= 0) {
				String[] range = entry.split("-");
				min = RequestUtils.ipToLong(range[0].trim());
				max = RequestUtils.ipToLong(range[1].trim());
				// A -1 from ipToLong is taken to mean an end that could not be parsed. Only this
				// entry is skipped; the rest are still checked.
				if (min == -1 || max == -1) {
					logger.error("Exception:trusted ip setting is wrong: " + entry);
					continue;
				}
			} else {
				min = RequestUtils.ipToLong(entry.trim());
				max = min;
				if (min == -1) {
					logger.error("Exception:trusted ip setting is wrong: " + entry);
					continue;
				}
			}
			if (min > max) {
				long temp = max;
				max = min;
				min = temp;
			}
			// Both ends are inclusive, and a single address is a range with min equal to max.
			if (ip <= max && ip >= min)
				return true;
		}
		return false;
	}
}
