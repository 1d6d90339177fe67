/*
 * Starts the AsyncmigratetreesizeClientManager, then closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.impl.asyncmigratetreesize.AsyncmigratetreesizeClientManager;
import com.zallenor.resource.DBResource;

public class AsyncmigratetreesizeClient {

	public static void main(String[] args) {
		new AsyncmigratetreesizeClientManager().start();
		DBResource.close();
	}
}
