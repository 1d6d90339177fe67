/*
 * Converts SetEntryMarkResponse to and from XML whose root element is setentrymark, the same root
 * name the request uses. It reads by scanning an event reader and writes through either a stream
 * writer or an event writer. The nested classes adapt these static methods to the client's
 * response-reading hook and to the server's response-writing model.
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

public class SetEntryMarkResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * Uses the same scan as the request reader. Each known child takes its text from the very next
	 * character event, unknown tags are skipped, and the loop stops at the closing setentrymark
	 * tag. Absent fields give status 0 and null scrip and logmessage. Unlike the request reader,
	 * scrip has no "system.new" fallback here.
	 */
	public static SetEntryMarkResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempscrip = null;
		String _templogmessage = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						// Non-numeric status text such as "ok" throws NumberFormatException out of
						// this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
					continue;
				}
				if("logmessage".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_templogmessage = next.asCharacters().getData();
					}
					continue;
				}
				continue;
			} else if(e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if("setentrymark".equals(name)) break;
				continue;
			}
		}
		return new SetEntryMarkResponse(_tempstatus, _tempscrip, _templogmessage);
	}

	/**
	 * Writes the declaration, the root and the children in a fixed order. Status is always written
	 * because it is a primitive, while a null scrip or log message is left out.
	 */
	public static void writeToXMLStream(SetEntryMarkResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setentrymark");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if(model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if(model.getLogmessage() != null) {
			xmlsw.writeStartElement("logmessage");
			xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();	
	}
	
	/**
	 * The event-writer form of writeToXMLStream, producing the same element layout.
	 */
	public static void writeToXMLEvent(SetEntryMarkResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("setentrymark"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if(model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if(model.getLogmessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
		}
		xmlew.add(StaxUtils.createEndElement("setentrymark"));
		xmlew.add(StaxUtils.createEndDocument());	
	}
	
	/**
	 * Client-side holder. getResponse returns null until readFromXMLEvent has run.
	 */
	public static class SetEntryMarkResponseStaxResponse extends HttpClienletStaxResponse {
		SetEntryMarkResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = SetEntryMarkResponseStaxUtil.readFromXMLEvent(xmler);
		}
	
		public SetEntryMarkResponse getResponse() {
			return rsp;
		}
	}
	
	/**
	 * Wraps a response that already exists so the server can write it in either stream or event
	 * form. The model is fixed at construction.
	 */
	public static class SetEntryMarkResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private SetEntryMarkResponse model;
		public SetEntryMarkResponseStaxModel(SetEntryMarkResponse model) {
			this.model = model;
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			SetEntryMarkResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			SetEntryMarkResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
	
}
