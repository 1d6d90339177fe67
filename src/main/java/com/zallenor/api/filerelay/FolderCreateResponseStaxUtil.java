/*
 * Converts a FolderCreateResponse to and from a "create" XML document using StAX. readFromXMLEvent
 * pulls events until the closing "create" tag and builds the response from whatever status, scrip,
 * message and id values it met on the way. The two writers emit the same element layout, one
 * through an XMLStreamWriter and one through an XMLEventWriter. The nested
 * FolderCreateResponseStaxResponse wraps the reader for the HTTP client side, and
 * FolderCreateResponseStaxModel wraps both writers around a response passed in at construction.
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

public class FolderCreateResponseStaxUtil implements XMLStreamConstants {
	public static FolderCreateResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Defaults kept when an element is absent or empty: status 0, the other three null.
		int _tempstatus = 0;
		String _tempscrip = null;
		String _tempmessage = null;
		Long _tempid = null;

  		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Elements are matched by local name only, at any depth, and only the single event
				// right after the start tag is read; for an empty element such as <scrip/> that
				// event is the end tag, so the value keeps its default.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// A status text that is not an int makes the Integer constructor throw
						// NumberFormatException, which propagates out of this method with no
						// response built.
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
				} else if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = new Long(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stops at the closing "create" tag so later events stay unread in the reader; if
				// that tag never comes, the loop runs until the reader is exhausted.
				if ("create".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		
		return new FolderCreateResponse(_tempstatus, _tempscrip, _tempmessage, _tempid);
	}

	public static void writeToXMLStream(FolderCreateResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("create");

		// status is a primitive int, so it is always written; the null-checked fields below are
		// left out when null, and readFromXMLEvent turns a missing element back into null.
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

		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(FolderCreateResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("create"));

		StaxUtils.writeElementAndContent(xmlew, "status", new Integer(model.getStatus()));

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}

		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}

		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}

		xmlew.add(StaxUtils.createEndElement("create"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class FolderCreateResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run, so getResponse returns null if called before the
		 * response body is parsed.
		 */
		FolderCreateResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = FolderCreateResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FolderCreateResponse getResponse() {
			return rsp;
		}
	}

	public static class FolderCreateResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private FolderCreateResponse model;

		public FolderCreateResponseStaxModel(FolderCreateResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FolderCreateResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FolderCreateResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
