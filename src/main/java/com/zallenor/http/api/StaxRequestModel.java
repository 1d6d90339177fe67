package com.zallenor.http.api;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;

/**
 * Stax event API request model.
 * 
 */
public abstract interface StaxRequestModel extends ApiRequestModel, XMLStreamConstants {
	/**
	 * Reads the request from the given event reader.
	 * 
	 * @param xmler
	 * @throws XMLStreamException
	 * @throws APIException
	 */
	public abstract void readXMLEvent(XMLEventReader xmler)
			throws XMLStreamException, APIException;

}
