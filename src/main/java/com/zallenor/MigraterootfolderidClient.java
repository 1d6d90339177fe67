/*
 * Wires a MigraterootfolderidProvider into a WorkManager, starts MigraterootfolderidManager with
 * it, then closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.migraterootfolderid.MigraterootfolderidManager;
import com.zallenor.impl.migraterootfolderid.provider.MigraterootfolderidProvider;
import com.zallenor.resource.DBResource;

public class MigraterootfolderidClient {

	public static void main(String[] args) {

		WorkManager workmanger = new WorkManager(new MigraterootfolderidProvider());
		new MigraterootfolderidManager(workmanger).start();
		DBResource.close();
	}
}
