/*
 * Converts a FolderMoveResponse to and from a "move" XML document using StAX, the same root name
 * FolderMoveRequestStaxUtil uses for the request. readFromXMLEvent collects status, scrip, message
 * and logmessage until the closing "move" tag. The two writers produce the same layout through an
 * XMLStreamWriter or an XMLEventWriter. FolderMoveResponseStaxResponse wraps the reader for the
 * HTTP client, and FolderMoveResponseStaxModel wraps the writers around a response given at
 * construction.
 */
package com.zallenor.api.filerelay;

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

public class FolderMoveResponseStaxUtil implements XMLStreamConstants {
	public static FolderMoveResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// status stays 0 and the strings stay null for any element that is missing or empty.
		int _tempstatus = 0;
		String _tempscrip = null;
		String _tempmessage = null;
		String _templogmessage = null;

  		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Only the event directly after the start tag is read, matched by local name at
				// any depth; if it is not character data, such as the end tag of an empty element,
				// the value is left unchanged.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// A status text that is not an int makes the Integer constructor throw
						// NumberFormatException out of this method.
						_tempstatus = (new Integer(next.asCharacters().getData())).intValue();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("message".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmessage = next.asCharacters().getData();
					}
				} else if ("logmessage".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templogmessage = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stops at the closing "move" tag, leaving later events in the reader; the loop
				// also ends when the reader runs out of events.
				if ("move".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		
		return new FolderMoveResponse(_tempstatus, _tempscrip, _tempmessage, _templogmessage);
	}

	public static void writeToXMLStream(FolderMoveResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("move");

		// status is written unconditionally; scrip, message and logmessage appear only when
		// non-null, and reading back restores the missing ones as null.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}

		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}

		if (model.getLogmessage() != null) {
			xmlsw.writeStartElement("logmessage");
			xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(FolderMoveResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("move"));

		StaxUtils.writeElementAndContent(xmlew, "status", new Integer(model.getStatus()));

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}

		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}

		if (model.getLogmessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
		}

		xmlew.add(StaxUtils.createEndElement("move"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class FolderMoveResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent runs, so getResponse returns null if called before the body
		 * is parsed.
		 */
		FolderMoveResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = FolderMoveResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FolderMoveResponse getResponse() {
			return rsp;
		}
	}

	public static class FolderMoveResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private FolderMoveResponse model;

		public FolderMoveResponseStaxModel(FolderMoveResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FolderMoveResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FolderMoveResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
