/*
 * Starts the AsyncrecalusedspaceClientManager and, once start returns, closes DBResource before
 * the program ends.
 */
package com.zallenor;

import com.zallenor.impl.recalcapacity.AsyncrecalusedspaceClientManager;
import com.zallenor.resource.DBResource;

/**
 * 
 * 重算使用空間
 *
 */
public class AsyncRecalUsedspaceClient {
	
	/**
	 * start method
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		new AsyncrecalusedspaceClientManager().start();
		DBResource.close();
	}
	
}
