/*
 * Converts a SetShareEntryResponse to and from StAX XML. readFromXMLEvent pulls status and scrip
 * out of an event stream until the closing setshareentry tag. The two write methods emit the same
 * element layout, one through a stream writer and one through an event writer. The nested model
 * wraps a response so code holding only the writer interfaces can serialize it, and the nested
 * response parses a reply and keeps the result for getResponse. XMLStreamException is passed on to
 * the caller unchanged.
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

public class SetShareEntryResponseStaxUtil implements XMLStreamConstants
{
	/**
	 * Only the single event right after a start tag is read as the value, so an empty element
	 * leaves the default in place: status stays 0 and scrip stays null. Integer.parseInt throws
	 * NumberFormatException on text such as " 1" or "abc", and that exception is not caught here.
	 */
	public static SetShareEntryResponse readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		int _tempstatus = 0;
		String _tempscrip = null;
		while ( xmler.hasNext() ) {
			XMLEvent e = xmler.nextEvent();
			if ( e.getEventType() == XMLEvent.START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				if ( "status".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ( "scrip".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if ( next.isCharacters() ) {
						_tempscrip = next.asCharacters().getData();
					}
				}
			} else if ( e.getEventType() == XMLEvent.END_ELEMENT ) {
				String name = e.asEndElement().getName().getLocalPart();
				// Stopping at the closing root tag leaves any later events in the reader for the
				// caller. If the tag never appears, the loop reads until the reader is exhausted.
				if ( "setshareentry".equals(name) ) break;
			}
		}
		return new SetShareEntryResponse(_tempstatus, _tempscrip);
	}
	/**
	 * Status is always written, while scrip is written only when non-null. Reading the output back
	 * therefore gives the same null scrip.
	 */
	public static void writeToXMLStream(SetShareEntryResponse model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setshareentry");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if ( model.getScrip() != null ) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(SetShareEntryResponse model, XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("setshareentry"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if ( model.getScrip() != null ) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		xmlew.add(StaxUtils.createEndElement("setshareentry"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class SetShareEntryResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private SetShareEntryResponse model;

		public SetShareEntryResponseStaxModel(SetShareEntryResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
			SetShareEntryResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			SetShareEntryResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
	public static class SetShareEntryResponseStaxResponse extends HttpClienletStaxResponse
	{
		/**
		 * Stays null until readFromXMLEvent has run successfully.
		 */
		SetShareEntryResponse rsp;

		@Override public void readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
			this.rsp = SetShareEntryResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public SetShareEntryResponse getResponse() {
			return this.rsp;
		}
	}
}
