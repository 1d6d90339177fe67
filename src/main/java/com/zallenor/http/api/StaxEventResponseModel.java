/*
 * Lets a response write itself as StAX events; writeResponseModel takes this path in preference to
 * the cursor writer.
 */
package com.zallenor.http.api;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

/**
 * Stax event API response model.
 * 
 */
public abstract interface StaxEventResponseModel extends XMLStreamConstants {

	public abstract void writeXMLEvent(XMLEventWriter writer)
			throws XMLStreamException, APIException;
}
