/*
 * Pulls the host name out of a backslash-separated location and, when a port is given, appends it
 * after a colon.
 */
package com.zallenor.util;

import com.zallenor.utils.StringUtils;

public class LocationUtil {
	/**
	 * 去除檔案位置的資訊, 把後面攜帶的資訊移除,僅保留主機名稱; 若有端口資訊則附加於主機名稱之後.
	 * 
	 * @param location
	 * @param port
	 *            Router port.
	 * @return
	 */
	public static String getHost(String location, String port) {
		if (location == null || location.length() == 0) {
			return location;
		}

		String[] array = location.split("\\\\");

		// "\\srv\share\f" splits into "", "", "srv", "share", "f", so index 2 is the host; with
		// port "8080" the result is "srv:8080".
		if (array != null && array.length >= 3) {
			String host = array[2];
			if (port == null || port.length() == 0) {
				return host;
			} else {
				return StringUtils.strcat(host, ":", port);
			}

		}

		return location;
	}

}
