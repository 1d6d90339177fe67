/*
 * Runs the companion file cleaner in service mode: the same provider and manager, plus an explicit
 * config file and start logging turned off.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.companionfilecleaner.CompanionfilecleanerManager;
import com.zallenor.impl.companionfilecleaner.provider.CompanionfileRequestProvider;

public class CompanionfilecleanerService {

	public static void main(String[] args) {
		service("./etc/Companionfilecleaner_service.xml");
	}

	public static void service(String config) {

		WorkManager workmanger = new WorkManager(
				new CompanionfileRequestProvider());
		CompanionfilecleanerManager companionfilecleanerManager = new CompanionfilecleanerManager(
				workmanger);
		// Config and log settings are applied before start so the run uses them; main passes the
		// fixed path under ./etc.
		companionfilecleanerManager.setConfigfile(config);
		companionfilecleanerManager.setWriteStartLog(false);

		companionfilecleanerManager.start();

	}
}
