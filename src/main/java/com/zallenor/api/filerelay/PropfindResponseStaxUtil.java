/*
 * Converts a PropfindResponse to and from XML using StAX; the root element is again named
 * propfind. The static reader collects each child's text into locals and calls the full
 * constructor once the root closes or input ends. The two static writers emit the same children in
 * the same order, one through an XMLStreamWriter and one through an XMLEventWriter.
 * PropfindResponseStaxModel exposes the writers to the server-side model interfaces, and
 * PropfindResponseStaxResponse exposes the reader to the client.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class PropfindResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Server-side adapter that holds the response given at construction and renders it with
	 * whichever writer kind the framework passes in.
	 */
	public static class PropfindResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private PropfindResponse model;
		public PropfindResponseStaxModel(PropfindResponse model) {
			super();
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			PropfindResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			PropfindResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
	
	/**
	 * Client-side holder: rsp is null until readFromXMLEvent runs and is replaced on each call.
	 */
	public static class PropfindResponseStaxResponse extends HttpClienletStaxResponse {
		PropfindResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = PropfindResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public PropfindResponse getResponse() {
			return rsp;
		}
	}

	/**
	 * Unknown elements and the propfind start tag match no branch and are skipped. Names are
	 * compared by local part only, and a repeated element overwrites the earlier value.
	 */
	public static PropfindResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These defaults stand for absent or empty elements, so a parsed status of 0 or isencrypt
		// of false cannot be told apart from one the XML stated explicitly.
		int _tempstatus = 0;
		boolean _tempisencrypt = false;
		long _tempsize = 0;
		String _tempscrip = null;
		String _temptype = null;
		Long _tempid = null;
		String _tempattribute = null;
		String _tempmessage = null;
		boolean _tempisgroupaware = false;
		String _tempowner = null;
		while(xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();

	          	// Only the event right after the start tag is used, so an empty element such as
	          	// <status/> yields its own end tag and the default stays.
	          	if ("status".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// NumberFormatException on non-numeric text ends the parse with no
						// response built; "200" gives status 200.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
				else if ("isencrypt".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisencrypt = StringUtils.toBoolean(next.asCharacters().getData());
					}
				}
				else if ("size".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Parsed as long, so values above Integer.MAX_VALUE fit; "5000000000"
						// gives 5000000000L.
						_tempsize = Long.parseLong(next.asCharacters().getData());
					}
				}
				else if ("scrip".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				}
				else if ("type".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptype = next.asCharacters().getData();
					}
				}
				else if ("id".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Autoboxed into the Long; a missing or empty id element leaves it null,
						// matching the writers' omission of a null id.
						_tempid = Long.parseLong(next.asCharacters().getData());
					}
				}
				else if ("attribute".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempattribute = next.asCharacters().getData();
					}
				}
				else if ("message".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmessage = next.asCharacters().getData();
					}
				}
				else if ("isgroupaware".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
					}
				}
				else if ("owner".equals(name) && xmler.hasNext()) {								
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempowner = next.asCharacters().getData();
					}
				}
              
			}else if (e.getEventType() == END_ELEMENT) {
				// Ends at the root close so any trailing events stay unread for the caller;
				// without it the loop consumes the whole reader.
				if ("propfind".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		return new PropfindResponse(_tempstatus,_tempisencrypt,_tempsize,_tempscrip,_temptype,_tempid,_tempattribute,_tempmessage,_tempisgroupaware,_tempowner );
	}
		
	/**
	 * status, isencrypt, size and isgroupaware are always written, the rest only when non-null. A
	 * default response therefore yields just those four elements inside propfind, and reading that
	 * back gives the same field values.
	 */
	public static void writeToXMLStream(PropfindResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Start Root
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("propfind");

		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("isencrypt");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypt()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("size");
		xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
		xmlsw.writeEndElement();
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if (model.getType() != null) {
			xmlsw.writeStartElement("type");
			xmlsw.writeCharacters(APIUtils.toString(model.getType()));
			xmlsw.writeEndElement();
		}
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if (model.getAttribute() != null) {
			xmlsw.writeStartElement("attribute");
			xmlsw.writeCharacters(APIUtils.toString(model.getAttribute()));
			xmlsw.writeEndElement();
		}
		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("isgroupaware");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
		xmlsw.writeEndElement();
		if (model.getOwner() != null) {
			xmlsw.writeStartElement("owner");
			xmlsw.writeCharacters(APIUtils.toString(model.getOwner()));
			xmlsw.writeEndElement();
		}
		
		
		
		// Close Root
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Mirrors writeToXMLStream element for element and in the same order; a new field needs
	 * matching changes here, in writeToXMLStream and in readFromXMLEvent.
	 */
	public static void writeToXMLEvent(PropfindResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		// Start Root
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("propfind"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew, "isencrypt", model.getIsencrypt());
		StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getType() != null) {
			StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
		}
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if (model.getAttribute() != null) {
			StaxUtils.writeElementAndContent(xmlew, "attribute", model.getAttribute());
		}
		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}
		StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
		if (model.getOwner() != null) {
			StaxUtils.writeElementAndContent(xmlew, "owner", model.getOwner());
		}
		
		
		// Close Root
		xmlew.add(StaxUtils.createEndElement("propfind"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
