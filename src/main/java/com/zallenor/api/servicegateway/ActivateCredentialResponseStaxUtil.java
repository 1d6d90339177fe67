/*
 * Reads and writes an ActivateCredentialResponse as an XML document whose root is
 * "activatecredential", the same root name the request uses, holding one status element. The
 * nested response adapter is filled from an event reader on the client side and then hands back
 * the parsed object. The nested model adapter wraps a ready response and writes it through either
 * the stream writer or the event writer. Because status is a primitive, both writers always emit
 * it, even when it is 0.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ActivateCredentialResponseStaxUtil implements XMLStreamConstants {

	/**
	 * getResponse returns null until readFromXMLEvent has run on this instance.
	 */
	public static class ActivateCredentialResponseStaxResponse extends HttpClienletStaxResponse {
 		ActivateCredentialResponse rsp;
		public ActivateCredentialResponseStaxResponse() { }
		public void readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
			rsp = ActivateCredentialResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public ActivateCredentialResponse getResponse() { return rsp; }
	}

	public static class ActivateCredentialResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private ActivateCredentialResponse model;
		public ActivateCredentialResponseStaxModel(ActivateCredentialResponse a_model) { model = a_model; }
		public void writeXMLStream(XMLStreamWriter osw) throws javax.xml.stream.XMLStreamException {
			ActivateCredentialResponseStaxUtil.writeToXMLStream(model,osw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
			ActivateCredentialResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
	}

	/**
	 * Status stays 0 when the element is missing or empty, so a missing status cannot be told
	 * apart from an explicit 0.
	 */
	public static ActivateCredentialResponse readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
	 	int _tempstatus = 0;

		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Integer.parseInt rejects non-numeric or padded text such as " 3" with an
					// unchecked NumberFormatException, which escapes this method instead of an
					// XMLStreamException.
					if (next.isCharacters()) _tempstatus = Integer.parseInt(next.asCharacters().getData());
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stops at the root's end tag, matched by local name only. Without that tag the
				// loop runs to the end of the input.
				if ("activatecredential".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new ActivateCredentialResponse(_tempstatus);
	}

	public static void writeToXMLStream(ActivateCredentialResponse model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("activatecredential");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(ActivateCredentialResponse model, XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("activatecredential"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("activatecredential"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
