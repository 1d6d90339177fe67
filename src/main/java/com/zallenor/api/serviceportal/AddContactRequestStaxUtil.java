/*
 * Converts AddContactRequest to and from XML rooted at addcontact, with four optional string
 * children. AddContactRequestStaxRequest carries a request to the HTTP client and writes it
 * through writeToXMLStream or writeToXMLEvent. AddContactRequestStaxModel receives a request by
 * calling readFromXMLEvent and exposes the result through getModel. Every writer skips null fields
 * and the reader leaves absent fields null, so nulls survive a round trip.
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

public class AddContactRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Each of the four names is checked against every start tag, at any depth, and the value is
	 * the single event that follows the tag. If that event is not character data, as with
	 * "<message/>", the field stays null. A repeated tag overwrites the earlier value.
	 */
	public static AddContactRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempcontactuserid = null;
		String _tempmessage = null;
		String _templanguage = null;
		String _tempservice = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("contactuserid".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_tempcontactuserid = next.asCharacters().getData();
				}
			} else if ("message".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_tempmessage = next.asCharacters().getData();
				}
			} else if ("language".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_templanguage = next.asCharacters().getData();
				}
			} else if ("service".equals(name) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters()) {
				_tempservice = next.asCharacters().getData();
				}
				}
			} else {
			if (e.getEventType() == XMLEvent.END_ELEMENT) {
			// Ending at the root's end tag leaves later events for the caller; without that tag,
			// the loop drains the reader and returns whatever it found.
			if ("addcontact".equals(e.asEndElement().getName().getLocalPart())) {
				break;
 			}}}
		}
        return new AddContactRequest(_tempcontactuserid, _tempmessage, _templanguage, _tempservice);
	}
 
	/**
	 * Writes an XML declaration with encoding utf-8 and version 1.0, then the children in the
	 * fixed order contactuserid, message, language, service; the reader accepts them in any order.
	 */
	public static void writeToXMLStream(AddContactRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("addcontact");
		
		if (model.getContactuserid() != null) {
		xmlsw.writeStartElement("contactuserid");
		xmlsw.writeCharacters(APIUtils.toString(model.getContactuserid()));
		xmlsw.writeEndElement();
		}
		
		if (model.getMessage() != null) {
		xmlsw.writeStartElement("message");
		xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
		xmlsw.writeEndElement();
		}
		
		if (model.getLanguage() != null) {
		xmlsw.writeStartElement("language");
		xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
		xmlsw.writeEndElement();
		}
		
		if (model.getService() != null) {
		xmlsw.writeStartElement("service");
		xmlsw.writeCharacters(APIUtils.toString(model.getService()));
		xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Same layout and order as writeToXMLStream, but each present field goes through
	 * StaxUtils.writeElementAndContent and the document events come from StaxUtils factories.
	 */
	public static void writeToXMLEvent(AddContactRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("addcontact"));
		
		if (model.getContactuserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "contactuserid", model.getContactuserid());
		}
		
		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}
		
		if (model.getLanguage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		
		if (model.getService() != null) {
			StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
		}

		xmlew.add(StaxUtils.createEndElement("addcontact"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class AddContactRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		
		AddContactRequest req;

		public AddContactRequestStaxRequest(AddContactRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AddContactRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
		  AddContactRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class AddContactRequestStaxModel implements StaxRequestModel {
		
		private AddContactRequest model;

		/**
		 * getModel returns null until readXMLEvent has been called.
		 */
		public AddContactRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = AddContactRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public AddContactRequest getModel() {
			return model;
		}
	}
}
