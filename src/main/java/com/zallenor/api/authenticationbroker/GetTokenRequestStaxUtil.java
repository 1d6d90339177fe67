/*
 * Maps a GetTokenRequest to and from XML with a gettoken root element and an optional userid
 * child. The static reader collects the user id from StAX events, and the two static writers emit
 * the same layout through a stream writer or an event writer. GetTokenRequestStaxRequest wraps a
 * request for sending on the client side. GetTokenRequestStaxModel fills a request from incoming
 * events on the receiving side.
 */
package com.zallenor.api.authenticationbroker;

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

public class GetTokenRequestStaxUtil implements XMLStreamConstants {

	public static GetTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		XMLEvent e;
		String name;
		// Stops at the gettoken end tag or at the end of input. A missing or empty userid element
		// leaves the id null, and only the first characters event after the start tag is taken.
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_tempuserid = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				name = e.asEndElement().getName().getLocalPart();
				if ("gettoken".equals(name))
					break;
			}
		}
		return new GetTokenRequest(_tempuserid);
	}

	public static void writeToXMLStream(GetTokenRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("gettoken");
		// A null user id leaves out the element entirely, and the reader turns that back into
		// null.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("gettoken"));
		if (model.getUserid() != null)
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		xmlew.add(StaxUtils.createEndElement("gettoken"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetTokenRequestStaxRequest extends HttpClienletStaxRequest
			implements HttpClienletStaxEventRequest {
		GetTokenRequest req;

		public GetTokenRequestStaxRequest(GetTokenRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class GetTokenRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has run; getModel returns whatever the last read produced.
		 */
		private GetTokenRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = GetTokenRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetTokenRequest getModel() {
			return model;
		}
	}
}
