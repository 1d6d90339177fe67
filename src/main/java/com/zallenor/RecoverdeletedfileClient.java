/*
 * Starts the RecoverdeletedfileClientManager, then closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.impl.recoverdeletedfile.RecoverdeletedfileClientManager;
import com.zallenor.resource.DBResource;

public class RecoverdeletedfileClient {

	public static void main(String[] args) {

		new RecoverdeletedfileClientManager().start();
		DBResource.close();
	}
}
