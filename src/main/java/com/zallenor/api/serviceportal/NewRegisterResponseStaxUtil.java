/*
 * Converts a NewRegisterResponse to and from XML whose root element is also named newregister, the
 * same name the request uses. The reader collects status and the two URIs until that closing root
 * tag. Both writers always emit status and emit each URI only when it is non-null. The nested
 * classes adapt these methods to the client response and server response-model interfaces.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class NewRegisterResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Follows the same rules as the request reader: local-name matching, only the event right
	 * after a start tag, last occurrence wins, and a stop at the closing newregister tag or the
	 * end of the stream. A missing status reads as 0, so a written 0 cannot be told apart from an
	 * absent status.
	 */
	public static NewRegisterResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempregistrationuri = null;
		String _temprejectionuri = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException on non-numeric or
						// out-of-range text, and the exception leaves this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("registrationuri".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempregistrationuri = next.asCharacters().getData();
					}
				} else if ("rejectionuri".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temprejectionuri = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("newregister".equals(name)) {
					break;
				}
			}
		}

		return new NewRegisterResponse(_tempstatus, _tempregistrationuri, _temprejectionuri);
	}

	public static void writeToXMLStream(NewRegisterResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("newregister");
		// Status is a primitive and always written. Null URIs are omitted and read back as null,
		// so this type round-trips unchanged. For example, status 2 with only a rejection URI
		// writes <status>2</status><rejectionuri>…</rejectionuri> inside the root.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getRegistrationuri() != null) {
			xmlsw.writeStartElement("registrationuri");
			xmlsw.writeCharacters(APIUtils.toString(model.getRegistrationuri()));
			xmlsw.writeEndElement();
		}
		if (model.getRejectionuri() != null) {
			xmlsw.writeStartElement("rejectionuri");
			xmlsw.writeCharacters(APIUtils.toString(model.getRejectionuri()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(NewRegisterResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("newregister"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getRegistrationuri() != null) {
			StaxUtils.writeElementAndContent(xmlew, "registrationuri", model.getRegistrationuri());
		}
		if (model.getRejectionuri() != null) {
			StaxUtils.writeElementAndContent(xmlew, "rejectionuri", model.getRejectionuri());
		}
		xmlew.add(StaxUtils.createEndElement("newregister"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * rsp stays null until readFromXMLEvent has been called, so getResponse must come after
	 * reading.
	 */
	public static class NewRegisterResponseStaxResponse extends HttpClienletStaxResponse {
		NewRegisterResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = NewRegisterResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public NewRegisterResponse getResponse() {
			return this.rsp;
		}
	}

	/**
	 * Wraps the given response reference without copying it; either write method serializes its
	 * state at the time of the call.
	 */
	public static class NewRegisterResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private NewRegisterResponse model;

		public NewRegisterResponseStaxModel(NewRegisterResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			NewRegisterResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			NewRegisterResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
