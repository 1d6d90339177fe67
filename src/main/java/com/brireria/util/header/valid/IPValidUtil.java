/*
 * Decides whether a numeric remote address falls inside any configured single address or
 * dash-separated start-end range, logging and skipping entries that fail to convert.
 */
package com.brireria.util.header.valid;

import com.zallenor.utils.TransUtils;

import java.util.List;

import org.apache.log4j.Logger;

public class IPValidUtil {
	
	private static Logger log = Logger.getLogger(IPValidUtil.class);
	
	public static boolean isTrustIP(List<String> ipList, long remoip) {
		boolean isTrust = false;
		long startip = 0;
		long endip = 0;
		long tempip = 0;

		for (String m : ipList) {
			if (m.indexOf("-") > -1) {
				String ary[] = m.split("-");
				startip = TransUtils.Ip2long(ary[0]);
				endip = TransUtils.Ip2long(ary[1]);
				if (startip == -1L || endip == -1L) {
					log.error("Exception:ServiceGatewayAPIConfig's setting is wrong");
					continue;
				}
			} else {
				startip = TransUtils.Ip2long(m);
				endip = startip;
				if (startip == -1L) {
					log.error("Exception:ServiceGatewayAPIConfig's setting is wrong");
					continue;
				}
			}

			// Reversed ranges are accepted: an entry whose start converts higher than its end is
			// swapped so the inclusive bounds check still works.
			if (startip > endip) {
				tempip = endip;
				endip = startip;
				startip = tempip;
			}

			if (remoip <= endip && remoip >= startip) {
				isTrust = true;
				break;
			}
		}
		return isTrust;
	}
}
