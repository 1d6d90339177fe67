package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a request body for the HTTP clients in this package.
 */
public interface HttpClienletRequest 
{
	/**
	 * Convert message to OutputStream before sending to server.
	 * 
	 * @param out              the message
	 * @throws APIException          if any error occurs
	 * @throws IOException     if any I/O error occurs
	 */
	void sendToOutputStream(OutputStream out) throws APIException, IOException;

}
