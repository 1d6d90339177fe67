/*
 * Self-test step that turns the comma-separated checkconfig parameter into file paths and reports
 * the first one that is missing; a missing file gives a non-ok message, which stops
 * SelfTestManager.
 */
package com.brireria.selftest;

import com.zallenor.cloud.amos.AmosServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CheckConfig extends SelfTestCheck {
	private static final String REGEX = ",";
	private static final String CHECKCONFIG = "checkconfig";

	@Override
	public String getName() {
		return "checkConfig";
	}

	private ArrayList<String> getFiles(String configs[]) {
		ArrayList<String> list = new ArrayList<String>();
		String filepath = null;
		for (String config : configs) {
			filepath = AmosServerConfig.conf.getString(config);
			// Names with no configured value, or an empty one, are used as paths themselves, so
			// checkconfig=a,b with only a configured checks a's value and the file b.
			list.add((filepath == null || filepath.length() <= 0) ? config : filepath);
		}
		return list;
	}

	@Override
	public boolean runcheck(HashMap<String, String> parameter) throws Exception {
		String relay = parameter.get(CHECKCONFIG);
		if (relay == null) {
			setMessage(SelfTestConstants.Skipped);
			return false;
		}
		String[] configs = relay.split(REGEX);
		String message = checkFile(getFiles(configs));
		if (message != null) {
			setMessage(message + " not exists!");
			return true;
		}
		setMessage(SelfTestConstants.OK);
		return true;
	}

	private String checkFile(ArrayList<String> files) {
		if (files == null || files.size() == 0) {
			return null;
		}
		File f = null;
		for (String filename : files) {
			f = new File(filename);
			if (f.exists() == false) {
				// Stops at the first missing file, so later ones are not checked.
				return filename;
			}
		}
		return null;
	}

	@Override
	public void finish() {

	}

}
