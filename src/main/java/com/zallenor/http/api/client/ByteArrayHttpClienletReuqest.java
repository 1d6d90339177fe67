/*
 * Supplies a fixed byte array as a request body and writes it whole to the given stream each time
 * it is sent.
 */
package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayHttpClienletReuqest
	implements HttpClienletRequest
{
	byte[]	bytes;

	public ByteArrayHttpClienletReuqest(byte[] bytes)
	{
		this.bytes = bytes;
	}

	public void sendToOutputStream(OutputStream out)
		throws APIException, IOException
	{
		out.write(bytes);
	}
}
