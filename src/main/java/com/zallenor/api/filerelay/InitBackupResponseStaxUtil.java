/*
 * Converts an InitBackupResponse to and from XML under a root element named create, with children
 * status, scrip, message and id. readFromXMLEvent builds the object from a StAX event reader,
 * while writeToXMLStream and writeToXMLEvent emit the same element layout through the cursor and
 * event writer APIs. The nested InitBackupResponseStaxResponse keeps the result of a read, and
 * InitBackupResponseStaxModel holds an object to be written and delegates to whichever writer it
 * is given.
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

public class InitBackupResponseStaxUtil implements XMLStreamConstants {
	public static InitBackupResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These defaults stand when an element is absent or empty: status stays 0 and the other
		// three fields stay null.
		int _tempstatus = 0;
		String _tempscrip = null;
		String _tempmessage = null;
		Long _tempid = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					// For each known element only the event right after its start tag is read as
					// the value; for an empty element such as <scrip/> that event is the end tag,
					// so the field keeps its default, and elements with other names are skipped.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException on text that is not a
						// decimal int, for example "ok", and Long.parseLong does the same for id.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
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
						_tempid = Long.parseLong(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Reading stops at the end tag of create, leaving the reader just past it, or when
				// the reader runs out of events.
				if ("create".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new InitBackupResponse (_tempstatus,_tempscrip,_tempmessage,_tempid);
	}
	public static void writeToXMLStream(InitBackupResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("create");
		// status is written unconditionally because it is a primitive int, while scrip, message
		// and id are omitted when null, so a null field reads back as null.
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
	public static void writeToXMLEvent(InitBackupResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("create"));
		StaxUtils.writeElementAndContent(xmlew, "status",model.getStatus());
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip",model.getScrip());
		}
		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message",model.getMessage());
		}
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id",model.getId());
		}
		xmlew.add(StaxUtils.createEndElement("create"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class InitBackupResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run; getResponse returns it as is.
		 */
		InitBackupResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp=InitBackupResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public InitBackupResponse getResponse () {
			return rsp;
		}
	}
	public static class InitBackupResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private InitBackupResponse model;
		public InitBackupResponseStaxModel (InitBackupResponse model) {
			this.model=model;
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			InitBackupResponseStaxUtil.writeToXMLStream(model,xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			InitBackupResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
	}
	
}
