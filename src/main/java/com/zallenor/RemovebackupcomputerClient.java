/*
 * Starts the RemovebackupcomputerClientManager, then closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.impl.removebackupcomputer.RemovebackupcomputerClientManager;
import com.zallenor.resource.DBResource;

public class RemovebackupcomputerClient {

	public static void main(String[] args) {
		new RemovebackupcomputerClientManager().start();
		DBResource.close();
	}
}
