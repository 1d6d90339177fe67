/*
 * Converts EmailRequest to and from XML under an email root element with the StAX API. The reader
 * walks events until the closing email tag. The two writers emit the same element names in the
 * same order, one through a stream writer and one through an event writer. The nested classes wrap
 * these static methods in the request-model and client-request types of the HTTP layer.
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

public class EmailRequestStaxUtil implements XMLStreamConstants { 

	/**
	 * Matches children by local name only, so namespaces are ignored and order does not matter.
	 * Unknown elements and their text are skipped, and a repeated element overwrites the earlier
	 * value. For <email><account>42</account><type>3</type></email> it returns account 42,
	 * serviceid 0, sender null and type 3.
	 */
	public static EmailRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		long _tempaccount = 0;
		int _tempserviceid = 0;
		String _tempsender = null;
		String _tempreceiver = null;
		int _temptype = 0;
		String _tempparameters = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("account".equals(name) && xmler.hasNext()) {
					// Only the event right after the start tag is read; for an empty element that
					// is the child's own end tag, which is consumed and leaves the field at its
					// default.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Text that is not a whole number makes parseLong throw
						// NumberFormatException out of this method, as do the serviceid and type
						// parses below.
						_tempaccount = java.lang.Long.parseLong(next.asCharacters().getData());
					}
				} else if ("serviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempserviceid = java.lang.Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("sender".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsender = next.asCharacters().getData();
					}
				} else if ("receiver".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempreceiver = next.asCharacters().getData();
					}
				} else if ("type".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptype = java.lang.Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("parameters".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparameters = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Stops at the closing root so the reader is left just after it; if the input ends
				// first, whatever was collected so far is returned.
				if ("email".equals(name)) {
					break;
				}
			}
		}
		return new EmailRequest(_tempaccount, _tempserviceid, _tempsender, _tempreceiver, _temptype, _tempparameters); 
	}
	
	/**
	 * Writes a complete document, declaration included, so it expects a fresh writer. Account,
	 * serviceid and type are always written; string fields are left out when null, which the
	 * reader turns back into null.
	 */
	public static void writeToXMLStream(EmailRequest model, XMLStreamWriter xmlsw) throws XMLStreamException { 
		xmlsw.writeStartDocument("utf-8", "1.0");		
		xmlsw.writeStartElement("email");
		xmlsw.writeStartElement("account");	
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("serviceid");	
		xmlsw.writeCharacters(APIUtils.toString(model.getServiceid()));
		xmlsw.writeEndElement();
		if (model.getSender() != null) {
			xmlsw.writeStartElement("sender");	
			xmlsw.writeCharacters(APIUtils.toString(model.getSender()));
			xmlsw.writeEndElement();
		}
		if (model.getReceiver() != null) {
			xmlsw.writeStartElement("receiver");	
			xmlsw.writeCharacters(APIUtils.toString(model.getReceiver()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("type");	
		xmlsw.writeCharacters(APIUtils.toString(model.getType()));
		xmlsw.writeEndElement();
		if (model.getParameters() != null) {
			xmlsw.writeStartElement("parameters");	
			xmlsw.writeCharacters(APIUtils.toString(model.getParameters()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Builds the same layout as writeToXMLStream from StaxUtils events, so the two writers have to
	 * be changed together for both output paths to give the same XML.
	 */
	public static void writeToXMLEvent(EmailRequest model, XMLEventWriter xmlew) throws XMLStreamException { 
		xmlew.add(StaxUtils.createStartDocument());		
		xmlew.add(StaxUtils.createStartElement("email"));
		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
		StaxUtils.writeElementAndContent(xmlew, "serviceid", model.getServiceid());
		if (model.getSender() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sender", model.getSender());
		}
		if (model.getReceiver() != null) {
			StaxUtils.writeElementAndContent(xmlew, "receiver", model.getReceiver());
		}
		StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
		if (model.getParameters() != null) {
			StaxUtils.writeElementAndContent(xmlew, "parameters", model.getParameters());
		}
		xmlew.add(StaxUtils.createEndElement("email"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * getModel returns null until readXMLEvent has run.
	 */
	public static class EmailRequestStaxModel implements StaxRequestModel {
	
		private EmailRequest model;
	
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = EmailRequestStaxUtil.readFromXMLEvent(xmler);
		}
	
		public EmailRequest getModel() {
			return model;
		}
	}
	
	/**
	 * Keeps the request it is given and hands it to whichever of the static writers above matches
	 * the output API being called.
	 */
	public static class EmailRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		EmailRequest req;
		public EmailRequestStaxRequest(EmailRequest req) {
			this.req = req;
		}
	
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			EmailRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
	
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			EmailRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	
	}
}
