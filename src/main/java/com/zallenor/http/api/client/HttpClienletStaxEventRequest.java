package com.zallenor.http.api.client;

import com.zallenor.http.api.APIException;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

/**
 * Marker for StAX requests that build their body as events; HttpClienletStaxRequest checks for it
 * and calls writeToXMLEvent instead of sendToXMLStream.
 */
public interface HttpClienletStaxEventRequest extends HttpClienletRequest, XMLStreamConstants 
{
	/**
	 * Write request message to XMLEventWriter.
	 * 
	 * @param xmlew                    the XMLEventWriter associated with message
	 * @throws XMLStreamException if error with XMLReadWrite operation
	 * @throws APIException       if error with message validate
	 */
	void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException, APIException;
}
