/*
 * Converts OeolaUnShareitRequest to and from an "unshareit" XML document with StAX.
 * readFromXMLEvent collects child elements until the closing unshareit tag. The two writers
 * produce the same elements through a stream writer or an event writer.
 * OeolaUnShareitRequestStaxModel lets a reader fill a request, and
 * OeolaUnShareitRequestStaxRequest holds a request for the HTTP client and writes it when asked.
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

public class OeolaUnShareitRequestStaxUtil implements XMLStreamConstants {
	/**
	 * getModel is null until readXMLEvent runs; a second read replaces the first model.
	 */
	public static class OeolaUnShareitRequestStaxModel implements StaxRequestModel {
		private OeolaUnShareitRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = OeolaUnShareitRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public OeolaUnShareitRequest getModel() {
			return model;
		}
	}

	/**
	 * Holds the request by reference and serializes it only when a write method is called, so it
	 * reflects later setter calls.
	 */
	public static class OeolaUnShareitRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		OeolaUnShareitRequest req;

		public OeolaUnShareitRequestStaxRequest(OeolaUnShareitRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaUnShareitRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaUnShareitRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * Reads from the reader's current position. Unknown child elements, including a parent
	 * element, are skipped; missing ones keep 0 or null; a name seen twice keeps its last value.
	 */
	public static OeolaUnShareitRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e;
		String name;
		XMLEvent next;

		int _tempareaid = 0;
		String _tempuserid = null;
		int _tempisfolder = 0;
		Long _tempffid = null;
		String _temppasswd = null;

		while(xmler.hasNext()) {
			e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				// Each branch consumes the following event: <areaid>12</areaid> yields 12, while
				// <areaid/> yields 0 because the consumed event is the end tag, not text.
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
						// Non-numeric text, or a value outside the long range, throws
						// NumberFormatException, which ends parsing for the whole request.
						_tempffid = Long.parseLong(next.asCharacters().getData());
					}
				}else if("passwd".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppasswd = next.asCharacters().getData();
					}
				}  
			}else if(e.getEventType() == END_ELEMENT) {
				// Stopping at the root's end tag, rather than at the end of input, leaves any
				// later events in the reader for the caller.
				if("unshareit".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new OeolaUnShareitRequest(  _tempareaid, _tempuserid, _tempisfolder, _tempffid, _temppasswd );
	}

	/**
	 * Writes a full document with an XML declaration. areaid and isfolder are always present;
	 * userid, ffid and passwd appear only when non-null.
	 */
	public static void writeToXMLStream(OeolaUnShareitRequest model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("unshareit");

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
	 * same element names.
	 */
	public static void writeToXMLEvent(OeolaUnShareitRequest model, XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("unshareit"));

		StaxUtils.writeElementAndContent(xmlew, "areaid", model.getAreaid());

		if(model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}

		StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());

		if(model.getFfid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ffid", model.getFfid());
		}

		if(model.getPasswd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
		}

		xmlew.add(StaxUtils.createEndElement("unshareit"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
