/*
 * Extends StaxResponseModel with a method that writes the response to a character Writer.
 */
package com.zallenor.http.api;

import java.io.Writer;

public interface CacheStaxResponseModel extends StaxResponseModel {
	public void writeOutStream(Writer writer) throws APIException;
}
