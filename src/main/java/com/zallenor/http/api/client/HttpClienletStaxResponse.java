/*
 * Parses a UTF-8 XML response body by building an event reader over the stream and passing it to
 * the subclass's readFromXMLEvent. XMLStreamException is wrapped in APIException, while
 * IOException passes through.
 */
package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

public abstract class HttpClienletStaxResponse implements HttpClienletResponse, XMLStreamConstants 
{
	public abstract void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException, APIException;

	public void readFromInputStream(InputStream in) throws APIException, IOException 
	{
		XMLEventReader xmler;
		try 
		{
			xmler = StaxUtils.createXMLEventReader(in, "utf-8");
			readFromXMLEvent(xmler);
		} 
		catch (XMLStreamException e) 
		{
			throw new APIException(e);
		}
	}
}
