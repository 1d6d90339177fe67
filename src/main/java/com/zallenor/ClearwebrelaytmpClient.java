/*
 * Checks two arguments, a comma-separated drive list and a positive day count, then starts
 * ClearwebrelaytmpClientManager with a request provider built from them.
 */
package com.zallenor;

import com.zallenor.core.WorkManager;
import com.zallenor.impl.clearwebrelaytmp.ClearwebrelaytmpClientManager;
import com.zallenor.impl.clearwebrelaytmp.provider.ClearwebrelaytmpRequestProvider;

public class ClearwebrelaytmpClient {

	public static void main(String[] args) {

		if (args == null || args.length < 2) {
			System.out.println(" args[0]: drives");
			System.out.println(" args[1]: daybefore");
			return;
		}

		// For example "C,D" gives the drives C and D.
		String[] drives = args[0].split(",");
		int daybefore = -1;
		if (drives == null || drives.length == 0) {
			System.out.println(" drives is null");
			return;
		}

		try {
			daybefore = Integer.parseInt(args[1]);
		} catch (NumberFormatException e) {
			// an unparsable value stays -1 and is rejected below
		}

		// Zero and negative counts stop here too, for example "0" prints daybefore error 0.
		if (daybefore <= 0) {
			System.out.println(" daybefore error " + daybefore);
			return;
		}

		WorkManager workmanger = new WorkManager(
				new ClearwebrelaytmpRequestProvider(drives, daybefore));
		new ClearwebrelaytmpClientManager(workmanger).start();
	}
}
