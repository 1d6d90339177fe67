/*
 * Converts OeolaShareitRequest to and from a "shareit" XML document with StAX. readFromXMLEvent
 * pulls events until the closing shareit tag and builds the request from whichever child elements
 * it found. writeToXMLStream and writeToXMLEvent emit the same elements through a stream writer or
 * an event writer. The two nested classes connect these methods to the HTTP layer:
 * OeolaShareitRequestStaxModel fills itself from a reader, and OeolaShareitRequestStaxRequest
 * holds a request and writes it out when asked.
 */
package com.zallenor.api.filerelay;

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

public class OeolaShareitRequestStaxUtil implements XMLStreamConstants {
	/**
	 * getModel returns null until readXMLEvent has run, and each later call replaces the previous
	 * model.
	 */
	public static class OeolaShareitRequestStaxModel implements StaxRequestModel {
		private OeolaShareitRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = OeolaShareitRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public OeolaShareitRequest getModel() {
			return model;
		}
	}

	/**
	 * Keeps the request by reference and writes it only when a send method is called, so setter
	 * calls made before that show up in the XML.
	 */
	public static class OeolaShareitRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		OeolaShareitRequest req;

		public OeolaShareitRequestStaxRequest(OeolaShareitRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaShareitRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaShareitRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * Missing elements keep their defaults, 0 for the ints and null otherwise, and unknown
	 * elements are skipped. Elements are matched by local name at any depth, so a repeated name
	 * overwrites the earlier value.
	 */
	public static OeolaShareitRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e;
		String name;
		XMLEvent next;

		int _tempareaid = 0;
		String _tempuserid = null;
		int _tempisfolder = 0;
		Long _tempffid = null;
		Long _tempparent = null;
		String _temppasswd = null;

		while(xmler.hasNext()) {
			e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				// Consumes the event right after the start tag and parses it only if it is
				// character data, so <areaid/> keeps 0. Integer.parseInt does not trim, so
				// <areaid>7</areaid> gives 7 but <areaid> 7 </areaid> throws
				// NumberFormatException.
				if("areaid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempareaid = Integer.parseInt(next.asCharacters().getData());
					}
				}else if("userid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				}else if("isfolder".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisfolder = Integer.parseInt(next.asCharacters().getData());
					}
				}else if("ffid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text, or a value above Long.MAX_VALUE, throws
						// NumberFormatException and aborts the whole read.
						_tempffid = Long.parseLong(next.asCharacters().getData());
					}
				}else if("parent".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparent = Long.parseLong(next.asCharacters().getData());
					}
				}else if("passwd".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppasswd = next.asCharacters().getData();
					}
				}  
			}else if(e.getEventType() == END_ELEMENT) {
				// The children's end tags are either consumed by the nextEvent calls above or fall
				// through here. Breaking on the root's end tag stops the loop from reading past
				// the request.
				if("shareit".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new OeolaShareitRequest(  _tempareaid, _tempuserid, _tempisfolder, _tempffid, _tempparent, _temppasswd );
	}

	/**
	 * Writes a whole document, including the XML declaration. areaid and isfolder are always
	 * written; the other four appear only when non-null, in a fixed order.
	 */
	public static void writeToXMLStream(OeolaShareitRequest model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("shareit");

		xmlsw.writeStartElement("areaid");
		xmlsw.writeCharacters(APIUtils.toString(model.getAreaid()));
		xmlsw.writeEndElement();
		
		if(model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeStartElement("isfolder");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
		xmlsw.writeEndElement();
		
		if(model.getFfid() != null) {
			xmlsw.writeStartElement("ffid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFfid()));
			xmlsw.writeEndElement();
		}
		
		if(model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();
		}
		
		if(model.getPasswd() != null) {
			xmlsw.writeStartElement("passwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-writer counterpart of writeToXMLStream; keep both writers and readFromXMLEvent on the
	 * same element names when fields change.
	 */
	public static void writeToXMLEvent(OeolaShareitRequest model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("shareit"));

		StaxUtils.writeElementAndContent(xmlew, "areaid", model.getAreaid());

		if(model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}

		StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());

		if(model.getFfid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ffid", model.getFfid());
		}

		if(model.getParent() != null) {
			StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
		}

		if(model.getPasswd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
		}

		xmlew.add(StaxUtils.createEndElement("shareit"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
