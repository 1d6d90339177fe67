/*
 * Converts a shared-token request to and from StAX XML under the root element
 * requestsharedtokenrequest, with one optional brand child. The writers leave brand out when it is
 * null and the reader then leaves it null, so a null brand survives a round trip. The nested
 * StaxRequest class hands a request to the HTTP client writers, and the StaxModel class fills
 * itself from a reader.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RequestSharedTokenRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Scans until the end tag requestsharedtokenrequest or the end of the stream. Brand is taken
	 * only from the character event right after its start tag, so <brand/> leaves it null; other
	 * elements are skipped, and a second brand element overwrites the first.
	 */
	public static RequestSharedTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e = null;
		String _tempbrand = null;

		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("brand".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempbrand = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("requestsharedtokenrequest".equals(name)) {
					break;
				}
			}
		}

		return new RequestSharedTokenRequest(_tempbrand);
	}

	public static void writeToXMLStream(RequestSharedTokenRequest model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("requestsharedtokenrequest");
		if (model.getBrand() != null) {
			xmlsw.writeStartElement("brand");
			xmlsw.writeCharacters(APIUtils.toString(model.getBrand()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Mirrors writeToXMLStream with event objects from StaxUtils, giving the same elements in the
	 * same order.
	 */
	public static void writeToXMLEvent(RequestSharedTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("requestsharedtokenrequest"));
		if (model.getBrand() != null) {
			StaxUtils.writeElementAndContent(xmlew, "brand", model.getBrand());
		}
		xmlew.add(StaxUtils.createEndElement("requestsharedtokenrequest"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Holds the request by reference, so changes made to it before sending appear in the written
	 * XML.
	 */
	public static class RequestSharedTokenRequestStaxRequest extends HttpClienletStaxRequest
			implements HttpClienletStaxEventRequest {
		RequestSharedTokenRequest req;

		public RequestSharedTokenRequestStaxRequest(RequestSharedTokenRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RequestSharedTokenRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RequestSharedTokenRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}

	/**
	 * model is null until readXMLEvent has run, and each call replaces it with a newly read
	 * request.
	 */
	public static class RequestSharedTokenRequestStaxModel implements StaxRequestModel {
		private RequestSharedTokenRequest model;

		@Override
		public void readXMLEvent(XMLEventReader reader) throws XMLStreamException {
			model = RequestSharedTokenRequestStaxUtil.readFromXMLEvent(reader);
		}

		public RequestSharedTokenRequest getModel() {
			return model;
		}
	}
}
