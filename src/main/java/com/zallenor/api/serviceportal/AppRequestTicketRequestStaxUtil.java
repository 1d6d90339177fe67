/*
 * Reads and writes AppRequestTicketRequest as XML with root apprequestticket and optional userid
 * and password children. readFromXMLEvent collects child text until the root closes.
 * writeToXMLStream and writeToXMLEvent emit the same layout through a stream or event writer,
 * skipping null fields. The nested request class gives an HTTP client a request whose send methods
 * call these writers, and the nested model class parses an incoming request and keeps it for
 * getModel.
 */
package com.zallenor.api.serviceportal;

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

public class AppRequestTicketRequestStaxUtil implements
		javax.xml.stream.XMLStreamConstants {
	/**
	 * Only the event straight after a userid or password start tag is taken as its value. If that
	 * event is not character data, as for an empty element, the field stays null. A repeated
	 * element overwrites the earlier one, so two userid elements give the second value. Reading
	 * stops at the apprequestticket end tag or at end of input.
	 */
	public static AppRequestTicketRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String name;
		XMLEvent e;
		XMLEvent next;
		String _tempuserid = null;
		String _temppassword = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("password".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppassword = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("apprequestticket".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}
		return new AppRequestTicketRequest(_tempuserid, _temppassword);
	}

	public static void writeToXMLStream(AppRequestTicketRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("apprequestticket");
		// Omitting null fields rather than writing empty elements means readFromXMLEvent returns
		// null for them again.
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

	public static void writeToXMLEvent(AppRequestTicketRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("apprequestticket"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "password",
					model.getPassword());
		}
		xmlew.add(StaxUtils.createEndElement("apprequestticket"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class AppRequestTicketRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Set once in the constructor, and both send paths serialise this same object.
		 */
		AppRequestTicketRequest req;

		public AppRequestTicketRequestStaxRequest(AppRequestTicketRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			AppRequestTicketRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			AppRequestTicketRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class AppRequestTicketRequestStaxModel implements
			StaxRequestModel {
		/**
		 * Null until readXMLEvent is called, so getModel must come after it.
		 */
		private AppRequestTicketRequest model;

		public AppRequestTicketRequestStaxModel() {
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = AppRequestTicketRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public AppRequestTicketRequest getModel() {
			return model;
		}
	}
}
