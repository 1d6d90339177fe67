/*
 * Captures an HTTP response body as raw text instead of parsing it into XML events.
 * readFromInputStream copies the whole stream into memory and decodes it as UTF-8, and getOutXML
 * then hands back that text, or null if no body was read.
 */
package com.zallenor.api.gsrss;

import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class CacheStaxResponse extends HttpClienletStaxResponse  {

	StringBuilder	rsp = null;

	@Override
	public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException,
			APIException {
	}

	@Override
	public void readFromInputStream(InputStream in) throws APIException,
			IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IOUtils.copyIO(in, baos);
		rsp = new StringBuilder( new String(baos.toByteArray(),"UTF-8"));
	}


	public String getOutXML()
	{
		return rsp == null ? null : rsp.toString();
	}
}
