/*
 * Converts a GetActivationInfoRequest to and from a getactivationinfo XML element with userid and
 * password children. readFromXMLEvent pulls events into two locals and builds the request when the
 * closing tag appears or the input ends. The stream writer and the event writer emit the same two
 * elements in the same order, each only when its value is non-null.
 * GetActivationInfoRequestStaxModel runs the reader on incoming XML, and
 * GetActivationInfoRequestStaxRequest wraps an outgoing request for either writer.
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

public class GetActivationInfoRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Matching is by local name only and at any depth, and the last of any repeated elements wins.
	 * The single event after each start tag must be text, so <password/> leaves the password null.
	 */
	public static GetActivationInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		String _temppassword = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("password".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppassword = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Stopping here leaves any later events unread for the caller; without this end
				// tag the loop drains the reader.
				if ("getactivationinfo".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new GetActivationInfoRequest(_tempuserid, _temppassword);
	}

	/**
	 * Writes the XML declaration as well as the element, so the writer should have no earlier
	 * output. The password is written as plain element text, the same way as userid.
	 */
	public static void writeToXMLStream(GetActivationInfoRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getactivationinfo");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getPassword() != null) {
			xmlsw.writeStartElement("password");
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetActivationInfoRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getactivationinfo"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		xmlew.add(StaxUtils.createEndElement("getactivationinfo"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetActivationInfoRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent is called.
		 */
		private GetActivationInfoRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = GetActivationInfoRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetActivationInfoRequest getModel() {
			return model;
		}
	}

	public static class GetActivationInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Both send paths write from this one request.
		 */
		GetActivationInfoRequest req;

		public GetActivationInfoRequestStaxRequest(GetActivationInfoRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetActivationInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetActivationInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
