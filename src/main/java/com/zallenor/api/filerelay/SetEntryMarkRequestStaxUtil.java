/*
 * Converts SetEntryMarkRequest to and from XML whose root element is setentrymark. It does this
 * either through a StAX stream writer or event writer, or by scanning an event reader. The two
 * nested adapters plug these static methods into the HTTP client's request side (writing) and the
 * server model side (reading). The reader does not depend on element order, so the writers' fixed
 * order is not something a parser must rely on.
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

public class SetEntryMarkRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Scans events until the closing setentrymark tag, or until the stream ends. For each known
	 * child tag, only the event right after it is looked at, and its text is used only when that
	 * event is a character event. An empty element such as <markid/> therefore consumes its own
	 * end event and leaves the default. Unknown tags are skipped. Absent fields keep the same
	 * defaults as the bean: scrip "system.new", isfolder 0, and the others null.
	 */
	public static SetEntryMarkRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String  _temptoken = null;
		String  _tempscrip = "system.new";
		String  _tempuserid = null;
		int  _tempisfolder = 0;
		Long  _tempentryid = null;
		String  _tempmarkid = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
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
				if("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
					continue;
				}
				if("isfolder".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException for text that is not a
						// bare integer, for example "1 " with a trailing space. The exception
						// leaves this method and no request is returned.
						_tempisfolder = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if("entryid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						// Long.parseLong follows the same rule: "42" gives 42L, and non-numeric
						// text throws.
						_tempentryid = Long.parseLong(next.asCharacters().getData());
					}
					continue;
				}
				if("markid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_tempmarkid = next.asCharacters().getData();
					}
					continue;
				}
				continue;
			} else if(e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Ends the scan at the root's closing tag, so events after it stay unread in the
				// reader for the caller.
				if("setentrymark".equals(name)) break;
				continue;
			}
		}
		return new SetEntryMarkRequest(_temptoken, _tempscrip, _tempuserid, _tempisfolder, _tempentryid, _tempmarkid);
	}

	/**
	 * Writes a complete document: the XML declaration, then the root, then the children in a fixed
	 * order. Null fields are left out, so reading the result back gives defaults and not nulls.
	 * For example, a null scrip comes back as "system.new".
	 */
	public static void writeToXMLStream(SetEntryMarkRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setentrymark");
		if(model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if(model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if(model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		// Written with no null check because isfolder is a primitive int.
		xmlsw.writeStartElement("isfolder");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
		xmlsw.writeEndElement();
		if(model.getEntryid() != null) {
			xmlsw.writeStartElement("entryid");
			xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
			xmlsw.writeEndElement();
		}
		if(model.getMarkid() != null) {
			xmlsw.writeStartElement("markid");
			xmlsw.writeCharacters(APIUtils.toString(model.getMarkid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();	
	}
	
	/**
	 * Produces the same element layout as writeToXMLStream, but builds each part as an event
	 * through StaxUtils, again leaving out null fields.
	 */
	public static void writeToXMLEvent(SetEntryMarkRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("setentrymark"));
		if(model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if(model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if(model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
		if(model.getEntryid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
		}
		if(model.getMarkid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "markid", model.getMarkid());
		}
		xmlew.add(StaxUtils.createEndElement("setentrymark"));
		xmlew.add(StaxUtils.createEndDocument());	
	}

	/**
	 * Holds one request and hands it to whichever writer the HTTP client supplies, stream or
	 * event.
	 */
	public static class SetEntryMarkRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		SetEntryMarkRequest req;
		public SetEntryMarkRequestStaxRequest(SetEntryMarkRequest req) {
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			SetEntryMarkRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			SetEntryMarkRequestStaxUtil.writeToXMLEvent(req, xmlew);			
		}
	}
	
	/**
	 * Server-side holder. getModel returns null until readXMLEvent has run, and each later read
	 * replaces the model.
	 */
	public static class SetEntryMarkRequestStaxModel implements StaxRequestModel {
		private SetEntryMarkRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = SetEntryMarkRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public SetEntryMarkRequest getModel() {
			return model;
		}
	}
}
