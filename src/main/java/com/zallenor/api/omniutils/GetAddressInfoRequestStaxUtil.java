/*
 * Converts a GetAddressInfoRequest to and from XML with StAX, as a root getnetaddrinfo element
 * holding one ip child per address string. readFromXMLEvent pulls events until the closing root
 * tag and collects each ip text. The two write methods emit that same document, one through a
 * cursor writer and one through an event writer. The nested client adapter wraps a request and
 * routes both send calls to those writers, and the nested server adapter fills its model by
 * calling the reader.
 */
package com.zallenor.api.omniutils;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetAddressInfoRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Skips the start-document and root start events because they match no child name, so it works
	 * whether or not the caller already consumed them. It ends at the closing getnetaddrinfo tag
	 * or at end of input, and returns an empty list, not null, when no ip is found.
	 */
	public static GetAddressInfoRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		ArrayList<String> _tempip = new ArrayList<String>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Only the single event after the ip start tag is checked, so for an empty element
				// such as <ip/> the next event is an end element and nothing is added. The hasNext
				// test keeps nextEvent from running past the end of input.
				if ("ip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempip.add(next.asCharacters().getData());
					}
				} 
			} else if (e.getEventType() == END_ELEMENT) {
				// Matches on the local name only, so a namespace prefix on the root does not stop
				// the loop ending.
				if ("getnetaddrinfo".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				} 
			} 
		}
		return new GetAddressInfoRequest(_tempip);
	}
	
	/**
	 * Writes a whole document, declaration included, so the caller should not have started one. A
	 * null ip list gives an empty root element.
	 */
	public static void writeToXMLStream(final GetAddressInfoRequest model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getnetaddrinfo");
		if (model.getIp() != null) {
			for (String value : model.getIp()) {
				xmlsw.writeStartElement("ip");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Must produce the same element layout as writeToXMLStream so that readFromXMLEvent accepts
	 * output from either writer.
	 */
	public static void writeToXMLEvent(final GetAddressInfoRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getnetaddrinfo"));
		if (model.getIp() != null) {
			for (String value : model.getIp()) {
				StaxUtils.writeElementAndContent(xmlew, "ip", value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("getnetaddrinfo"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * From Client
	 *
	 */
	public static class GetAddressInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Held until the HTTP layer calls one of the two send methods below.
		 */
		GetAddressInfoRequest req;

		public GetAddressInfoRequestStaxRequest(GetAddressInfoRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetAddressInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetAddressInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	/**
	 * From Server
	 *
	 */
	public static class GetAddressInfoRequestStaxModel implements StaxRequestModel {
		/**
		 * Stays null until readXMLEvent runs, so getModel returns null before a body has been
		 * read.
		 */
		private GetAddressInfoRequest model = null;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = GetAddressInfoRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetAddressInfoRequest getModel() {
			return model;
		}
	}
	
}
