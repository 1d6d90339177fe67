/*
 * Maps EmailResponse to and from XML with an email root and one status child, through StAX. The
 * reader scans events until the closing email tag, and the stream and event writers produce the
 * same document. EmailResponseStaxResponse holds a parsed result, and EmailResponseStaxModel wraps
 * a response for writing.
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

public class EmailResponseStaxUtil implements XMLStreamConstants { 

	/**
	 * Takes the text event right after a status start tag. An absent or empty status leaves 0, a
	 * repeated one keeps the last value, and non-numeric text throws NumberFormatException. For
	 * <email><status>2</status></email> the result has status 2.
	 */
	public static EmailResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		int _tempstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = java.lang.Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// The root name here is email, the same as the request's, so it has to match what
				// the writers below emit.
				if ("email".equals(name)) {
					break;
				}
			}
		}
		return new EmailResponse(_tempstatus); 
	}
	
	/**
	 * Emits a full document with its declaration; status is always written, even when it is 0.
	 */
	public static void writeToXMLStream(EmailResponse model, XMLStreamWriter xmlsw) throws XMLStreamException { 
		xmlsw.writeStartDocument("utf-8", "1.0");		
		xmlsw.writeStartElement("email");
		xmlsw.writeStartElement("status");	
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(EmailResponse model, XMLEventWriter xmlew) throws XMLStreamException { 
		xmlew.add(StaxUtils.createStartDocument());		
		xmlew.add(StaxUtils.createStartElement("email"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("email"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class EmailResponseStaxResponse extends HttpClienletStaxResponse {
		EmailResponse rsp;
		/**
		 * getResponse returns null until this has run.
		 */
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = EmailResponseStaxUtil.readFromXMLEvent(xmler);
		}
	
		public EmailResponse getResponse() {
			return rsp;
		}
	}
	
	public static class EmailResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
	
		private EmailResponse model;
		
		public EmailResponseStaxModel(EmailResponse model) {
			this.model = model;
		}
	
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			EmailResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			EmailResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	
	}
}
