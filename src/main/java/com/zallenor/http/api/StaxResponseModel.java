/*
 * Lets a response write itself through a StAX cursor writer, which is the default path in
 * writeResponseModel.
 */
package com.zallenor.http.api;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Stax (cursor) API response model.
 *
 */
public abstract interface StaxResponseModel extends ApiResponseModel, XMLStreamConstants {

	public abstract void writeXMLStream(XMLStreamWriter writer)
			throws XMLStreamException, APIException;

}
