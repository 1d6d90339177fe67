package com.brireria.homecloud.selftest;

import com.brireria.homecloud.config.ServerConfig;
import com.brireria.selftest.SelfTestCheck;
import com.brireria.selftest.SelfTestConstants;

import java.io.File;
import java.util.HashMap;

/**
 * Run when the parameter "checkconfig" is given, a comma-separated list of setting keys of
 * ServiceGatewayAPIConfig.properties (e.g. "log4j,proxool"): each must name an existing file or class-path
 * resource; a name that is no key is taken as the file itself.
 */
public class ConfigCheck extends SelfTestCheck {
	private static final String CHECKCONFIG = "checkconfig";

	public ConfigCheck() {
		setName("ConfigCheck");
	}

	@Override
	public boolean runcheck(HashMap<String, String> parameter) throws Exception {
		String keys = parameter.get(CHECKCONFIG);
		if (keys == null) {
			setMessage(SelfTestConstants.Skipped);
			// The return value says whether the check ran at all; pass or fail is carried by the
			// message.
			return false;
		}
		for (String key : keys.split(",")) {
			// Keys are trimmed, so "log4j, proxool" works as well.
			String path = ServerConfig.configuration.getString(key.trim());
			if (path == null || path.length() == 0) {
				path = key.trim();
			}
			// Looks for a file relative to the working folder first, then on the class path. The
			// first one found in neither ends the check.
			if (!new File(path).exists() && ConfigCheck.class.getClassLoader().getResource(path) == null) {
				setMessage(path + " not exists!");
				return true;
			}
		}
		setMessage(SelfTestConstants.OK);
		return true;
	}

	@Override
	public void finish() {
	}
}
