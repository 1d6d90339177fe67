/*
 * Reads and writes OeolaShareitResponse as XML whose root element is also named shareit, the same
 * root the request uses. OeolaShareitResponseStaxResponse parses an incoming reply into a
 * response. OeolaShareitResponseStaxModel wraps a response and writes it through either a stream
 * writer or an event writer. Both wrappers delegate to the static methods here, so the element
 * names are kept in one place.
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

public class OeolaShareitResponseStaxUtil implements XMLStreamConstants {
	/**
	 * getResponse returns null until readFromXMLEvent has been called.
	 */
	public static class OeolaShareitResponseStaxResponse extends HttpClienletStaxResponse {
		OeolaShareitResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = OeolaShareitResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public OeolaShareitResponse getResponse(){
			return rsp;
		}
	}

	public static class OeolaShareitResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private OeolaShareitResponse model;

		public OeolaShareitResponseStaxModel(OeolaShareitResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaShareitResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaShareitResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

	/**
	 * Scans from the reader's current position without checking the root name, stopping at an end
	 * tag named shareit. A missing sharecode or ifpasswd stays null, and a missing status stays 0.
	 */
	public static OeolaShareitResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e;
		String name;
		XMLEvent next;

		String _tempsharecode = null;
		int _tempstatus = 0;
		String _tempifpasswd = null;

		while(xmler.hasNext()) {
			e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if("sharecode".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsharecode = next.asCharacters().getData();
					}
				}else if("status".equals(name) && xmler.hasNext()) {
					// Only the first event after the status start tag is examined:
					// <status>5</status> gives 5, <status/> leaves 0, and text with spaces or a
					// non-number throws NumberFormatException.
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}else if("ifpasswd".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempifpasswd = next.asCharacters().getData();
					}
				}  
			}else if(e.getEventType() == END_ELEMENT) {
				// Only the local name is compared, so a prefixed shareit end tag also ends the
				// loop.
				if("shareit".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new OeolaShareitResponse(  _tempsharecode, _tempstatus, _tempifpasswd );
	}

	/**
	 * Always emits status; sharecode and ifpasswd appear only when non-null, so a null written
	 * here is read back as null.
	 */
	public static void writeToXMLStream(OeolaShareitResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("shareit");

		if(model.getSharecode() != null) {
			xmlsw.writeStartElement("sharecode");
			xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		
		if(model.getIfpasswd() != null) {
			xmlsw.writeStartElement("ifpasswd");
			xmlsw.writeCharacters(APIUtils.toString(model.getIfpasswd()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Mirrors writeToXMLStream for an event writer; element names must be changed in both writers
	 * and in readFromXMLEvent together.
	 */
	public static void writeToXMLEvent(OeolaShareitResponse model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("shareit"));

		if(model.getSharecode() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
		}

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		if(model.getIfpasswd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ifpasswd", model.getIfpasswd());
		}

		xmlew.add(StaxUtils.createEndElement("shareit"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
