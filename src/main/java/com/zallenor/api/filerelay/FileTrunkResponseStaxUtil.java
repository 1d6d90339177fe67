/*
 * Converts FileTrunkResponse objects to and from XML whose root element is also "trunk", the same
 * root name as the request. On the client, the nested response class is filled by readFromXMLEvent
 * and then read through getResponse. On the server, the nested model class writes a response
 * through either the stream or the event writer. Both writers always emit status first and then
 * skip null strings, so a missing status element reads back as 0.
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

public class FileTrunkResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Client side: getResponse returns null until the HTTP layer has called readFromXMLEvent on
	 * it.
	 */
	public static class FileTrunkResponseStaxResponse extends HttpClienletStaxResponse {

		FileTrunkResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = FileTrunkResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FileTrunkResponse getResponse() {
			return rsp;
		}

	}

	/**
	 * Server side: holds the response given at construction and writes it in whichever StAX form
	 * is asked for.
	 */
	public static class FileTrunkResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private FileTrunkResponse model;

		public FileTrunkResponseStaxModel(FileTrunkResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter output) throws XMLStreamException {
			FileTrunkResponseStaxUtil.writeToXMLStream(model, output);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter output) throws XMLStreamException {
			FileTrunkResponseStaxUtil.writeToXMLEvent(model, output);
		}

	}

	/**
	 * Stops at the closing trunk tag or at the end of input. Each known child takes only the event
	 * right after its start tag, so an empty element leaves that field at its default. Elements
	 * are matched by local name, so a repeated element overwrites the earlier value.
	 */
	public static FileTrunkResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempscrip = null;
		String _tempfileid = null;
		String _tempmessage = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Integer.parseInt is not guarded, so non-numeric status text throws
				// NumberFormatException.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempscrip = next.asCharacters().getData();
				} else if ("fileid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempfileid = next.asCharacters().getData();
				} else if ("message".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempmessage = next.asCharacters().getData();
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("trunk".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new FileTrunkResponse(_tempstatus, _tempscrip, _tempfileid, _tempmessage);
	}

	/**
	 * Emits a standalone document with the declaration "utf-8" and "1.0"; status is an int and is
	 * therefore written every time.
	 */
	public static void writeToXMLStream(FileTrunkResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("trunk");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if (model.getFileid() != null) {
			xmlsw.writeStartElement("fileid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
			xmlsw.writeEndElement();
		}
		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Writes the same elements in the same order as writeToXMLStream, so either output parses the
	 * same way.
	 */
	public static void writeToXMLEvent(FileTrunkResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("trunk"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getFileid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
		}
		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}
		xmlew.add(StaxUtils.createEndElement("trunk"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
