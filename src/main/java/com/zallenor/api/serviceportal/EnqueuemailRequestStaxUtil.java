/*
 * Converts EnqueuemailRequest to and from XML whose root is enqueuemail, using StAX.
 * readFromXMLEvent collects the text of known child elements until the closing root tag.
 * writeToXMLStream and writeToXMLEvent produce the same document through the two writer APIs, and
 * the nested classes adapt these static methods to the request-model and client-request types of
 * the HTTP layer. Every field is an optional string, so a null field round-trips as an absent
 * element.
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

public class EnqueuemailRequestStaxUtil implements XMLStreamConstants { 

	/**
	 * Matches children by local name only, in any order; unknown elements are skipped and a
	 * repeated element keeps the last value. No field is parsed, so no NumberFormatException can
	 * arise here. For <enqueuemail><userid>u1</userid><type>2</type></enqueuemail> it returns
	 * userid u1 and type 2 as text, with the rest null.
	 */
	public static EnqueuemailRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		String _tempuserid = null;
		String _temppassword = null;
		String _tempserviceid = null;
		String _tempsender = null;
		String _tempreceiver = null;
		String _temptype = null;
		String _tempparameters = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					// Reads just the one event after the start tag; an empty element yields its
					// own end tag here, so the field stays null.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("password".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppassword = next.asCharacters().getData();
					}
				} else if ("serviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempserviceid = next.asCharacters().getData();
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
						_temptype = next.asCharacters().getData();
					}
				} else if ("parameters".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparameters = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Ends at the closing root so any content after it stays unread; if input runs out
				// first, the partly filled request is returned.
				if ("enqueuemail".equals(name)) {
					break;
				}
			}
		}
		return new EnqueuemailRequest(_tempuserid, _temppassword, _tempserviceid, _tempsender, _tempreceiver, _temptype, _tempparameters); 
	}
	
	/**
	 * Writes a full document with its declaration, so the writer must not already hold one. Each
	 * field is written only when non-null, so a request whose fields are all null becomes an empty
	 * enqueuemail element.
	 */
	public static void writeToXMLStream(EnqueuemailRequest model, XMLStreamWriter xmlsw) throws XMLStreamException { 
		xmlsw.writeStartDocument("utf-8", "1.0");		
		xmlsw.writeStartElement("enqueuemail");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");	
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getPassword() != null) {
			// The password goes out in its own element alongside the other fields whenever it is
			// set.
			xmlsw.writeStartElement("password");	
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement();
		}
		if (model.getServiceid() != null) {
			xmlsw.writeStartElement("serviceid");	
			xmlsw.writeCharacters(APIUtils.toString(model.getServiceid()));
			xmlsw.writeEndElement();
		}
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
		if (model.getType() != null) {
			xmlsw.writeStartElement("type");	
			xmlsw.writeCharacters(APIUtils.toString(model.getType()));
			xmlsw.writeEndElement();
		}
		if (model.getParameters() != null) {
			xmlsw.writeStartElement("parameters");	
			xmlsw.writeCharacters(APIUtils.toString(model.getParameters()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Mirrors writeToXMLStream element for element through StaxUtils; the two must change together
	 * for both paths to send the same XML.
	 */
	public static void writeToXMLEvent(EnqueuemailRequest model, XMLEventWriter xmlew) throws XMLStreamException { 
		xmlew.add(StaxUtils.createStartDocument());		
		xmlew.add(StaxUtils.createStartElement("enqueuemail"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		if (model.getServiceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "serviceid", model.getServiceid());
		}
		if (model.getSender() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sender", model.getSender());
		}
		if (model.getReceiver() != null) {
			StaxUtils.writeElementAndContent(xmlew, "receiver", model.getReceiver());
		}
		if (model.getType() != null) {
			StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
		}
		if (model.getParameters() != null) {
			StaxUtils.writeElementAndContent(xmlew, "parameters", model.getParameters());
		}
		xmlew.add(StaxUtils.createEndElement("enqueuemail"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * getModel returns null until readXMLEvent has been called.
	 */
	public static class EnqueuemailRequestStaxModel implements StaxRequestModel {
	
		private EnqueuemailRequest model;
	
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = EnqueuemailRequestStaxUtil.readFromXMLEvent(xmler);
		}
	
		public EnqueuemailRequest getModel() {
			return model;
		}
	}
	
	/**
	 * Keeps the request passed in and forwards it to the static writer that matches whichever
	 * output API is used.
	 */
	public static class EnqueuemailRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		EnqueuemailRequest req;
		public EnqueuemailRequestStaxRequest(EnqueuemailRequest req) {
			this.req = req;
		}
	
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			EnqueuemailRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
	
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			EnqueuemailRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	
	}
}
