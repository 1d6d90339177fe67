/*
 * Collects a response body in memory: readFromInputStream appends all bytes read from the stream
 * to one shared buffer, and getByteArray returns a copy of everything gathered so far.
 */
package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteArrayHttpClienletResponse
	implements HttpClienletResponse
{
	ByteArrayOutputStream	baos	= new ByteArrayOutputStream();

	public void readFromInputStream(InputStream in)
		throws APIException, IOException
	{
		IOUtils.copyIO(in, baos);
	}

	public byte[] getByteArray()
	{
		return baos.toByteArray();
	}
}
