/*
 * Declares the header name for a log key and the method that supplies it.
 */
package com.zallenor.cloud.amos.client;

public interface LogKeySupplier {

	public static final String HEADER_LOGKEY = "x-logkey";
	
	public String getLogKey();

}
