package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a response body for the HTTP clients in this package.
 */
public interface HttpClienletResponse 
{
	/**
	 * Convert response message to object.
	 * 
	 * @param in                      the response message to be convert to object
	 * @throws APIException           if any error occurs
	 * @throws IOException            if any I/O error occurs
	 */
	void readFromInputStream(InputStream in) throws APIException, IOException;

}
