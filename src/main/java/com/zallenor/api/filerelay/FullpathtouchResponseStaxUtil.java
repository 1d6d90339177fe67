/*
 * Converts a fullpathtouch response to and from XML with StAX, under a root element also named
 * fullpathtouch with status, scrip and logmessage children. readFromXMLEvent scans events until
 * the root closes, and the two writers emit the same layout through a stream writer or an event
 * writer. The nested response class is filled by the HTTP client from the reply. The nested model
 * class wraps a response so it can be written.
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

public class FullpathtouchResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Works like the request reader: one event is consumed after each known start tag and kept
	 * only when it is text. Unknown tags are skipped, and a repeated tag overwrites the earlier
	 * value.
	 */
	public static FullpathtouchResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// A missing or empty status element leaves status at 0, the same value the response class
		// starts with.
		int _tempstatus = 0;
		String _tempscrip = null;
		String _templogmessage = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Text such as "ok", or a number with surrounding spaces, makes parseInt
						// throw NumberFormatException out of this method.
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("logmessage".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templogmessage = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("fullpathtouch".equals(e.asEndElement().getName()
						.getLocalPart()))
					break;
			}
		}
		return new FullpathtouchResponse(_tempstatus, _tempscrip,
				_templogmessage);
	}

	public static void writeToXMLStream(FullpathtouchResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("fullpathtouch");

		// Status is a primitive int and has no null check, so the element is written even when it
		// still holds the default 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer
				.valueOf(model.getStatus())));
		xmlsw.writeEndElement();

		// scrip and logmessage are omitted when null, and a missing element reads back as null.
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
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

	public static void writeToXMLEvent(FullpathtouchResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("fullpathtouch"));
		StaxUtils
				.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getLogmessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "logmessage",
					model.getLogmessage());
		}
		xmlew.add(StaxUtils.createEndElement("fullpathtouch"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Receives the parsed reply; getResponse returns null until readFromXMLEvent has run.
	 */
	public static class FullpathtouchResponseStaxResponse extends
			HttpClienletStaxResponse {
		FullpathtouchResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.rsp = FullpathtouchResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FullpathtouchResponse getResponse() {
			return this.rsp;
		}
	}

	/**
	 * Wraps the response given at construction so it can be written either as a stream or as
	 * events.
	 */
	public static class FullpathtouchResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private FullpathtouchResponse model;

		public FullpathtouchResponseStaxModel(FullpathtouchResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			FullpathtouchResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			FullpathtouchResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
