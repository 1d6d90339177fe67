/*
 * Converts a GetEnterpriseUsageRequest to and from a getenterpriseusage XML document with StAX,
 * handing the single userlist child to UserListStaxUtil on the same reader or writer. The reader
 * consumes events until the closing root tag. The two writers produce the same document, one
 * through a cursor writer and one through an event writer. The nested classes connect these
 * methods to the HTTP request types: one parses incoming XML into a model, and the other sends a
 * held request.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Reads and writes GetEnterpriseUsageRequest XML using STaX.
 */
public class GetEnterpriseUsageRequestStaxUtil implements XMLStreamConstants {

	public static GetEnterpriseUsageRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		UserList _tempuserlist = null;

		// root element
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				StartElement startElement = e.asStartElement();
				String elementName = startElement.getName().getLocalPart();

				// UserListStaxUtil continues on the same reader from just after the userlist start
				// tag. A second userlist child would replace the first.
				if ("userlist".equals(elementName) && xmler.hasNext()) {
					_tempuserlist = UserListStaxUtil.readFromXMLEvent(xmler);
				} 

			} else if (e.getEventType() == END_ELEMENT) {
				EndElement endElement = e.asEndElement();
				// If the reader runs out before this tag, a request is still returned, with a null
				// list if no userlist was seen.
				if ("getenterpriseusage".equals(endElement.getName().getLocalPart())) {
					// root element done, escape while loop
					break;
				}
			}
		}
		return new GetEnterpriseUsageRequest(_tempuserlist);
	}

	public static void writeToXMLStream(GetEnterpriseUsageRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// start document with version 1.0 and encoding utf-8
		xmlsw.writeStartDocument("utf-8", "1.0");

		// root element
		xmlsw.writeStartElement("getenterpriseusage");

		// A null list yields an empty root element, which reads back as a request with a null
		// list.
		if (model.getUserlist() != null) {
			UserListStaxUtil.writeToXMLStream(model.getUserlist(), xmlsw);
		} 

		// end root
		xmlsw.writeEndElement();
		// end document
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetEnterpriseUsageRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// start document
		xmlew.add(StaxUtils.createStartDocument());

		// root element
		xmlew.add(StaxUtils.createStartElement("getenterpriseusage"));

		if (model.getUserlist() != null) {
			UserListStaxUtil.writeToXMLEvent(model.getUserlist(), xmlew);
		} 

		// end root
		xmlew.add(StaxUtils.createEndElement("getenterpriseusage"));
		// end document
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetEnterpriseUsageRequestStaxModel implements StaxRequestModel {

		/**
		 * Null until readXMLEvent is called; each call replaces it.
		 */
		private GetEnterpriseUsageRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}

		public GetEnterpriseUsageRequest getModel() {
			return model;
		}

	}

	public static class GetEnterpriseUsageRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		GetEnterpriseUsageRequest req;

		/**
		 * Holds the request by reference. Both send methods write the full document, including its
		 * declaration.
		 */
		public GetEnterpriseUsageRequestStaxRequest(GetEnterpriseUsageRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetEnterpriseUsageRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetEnterpriseUsageRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}
}
