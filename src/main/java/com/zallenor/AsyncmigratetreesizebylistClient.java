/*
 * Starts the AsyncmigratetreesizebylistClientManager, then closes DBResource once start returns.
 */
package com.zallenor;

import com.zallenor.impl.asyncmigratetreesizeaccountlist.AsyncmigratetreesizebylistClientManager;
import com.zallenor.resource.DBResource;

public class AsyncmigratetreesizebylistClient {

	public static void main(String[] args) {
		new AsyncmigratetreesizebylistClientManager().start();
		DBResource.close();
	}
}
