/*
 * Converts KeepAliveResponse to and from a keepalive XML element with StAX. The two writers
 * produce the same layout, one through a stream writer and one through an event writer.
 * KeepAliveResponseStaxModel wraps a response so that it can be written, and
 * KeepAliveResponseStaxResponse fills a response by calling readFromXMLEvent.
 */
package com.brireria.client.asus_aae;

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

public class KeepAliveResponseStaxUtil implements XMLStreamConstants {

	public static void writeToXMLStream(final KeepAliveResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("keepalive");

		// status
		xmlsw.writeStartElement("status");
		// status is an int, so it is always written, even when it is 0; only time is skipped when
		// it is null.
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();

		// time
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(final KeepAliveResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("keepalive"));

		// status
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));

		// time
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}

		xmlew.add(StaxUtils.createEndElement("keepalive"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Holds the response passed to the constructor and hands it to whichever writer the caller
	 * uses.
	 */
	public static class KeepAliveResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private KeepAliveResponse model;

		public KeepAliveResponseStaxModel(final KeepAliveResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}

	/**
	 * Reads events until the closing keepalive tag or the end of input. A missing status leaves 0
	 * and a missing time leaves null, so a reply without a status looks the same as one with
	 * status 0.
	 */
	public static KeepAliveResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		// temp for "status"
		int _tempstatus = 0;
		// temp for "time"
		String _temptime = null;

		XMLEvent e;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				// status
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt throws NumberFormatException on text such as " 7"
							// or "7.0", and that exception leaves this method.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
					continue;
				}

				// time
				if ("time".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptime = next.asCharacters().getData();
						}
					}
					continue;
				}

			} else if (e.getEventType() == END_ELEMENT) {

				String name = e.asEndElement().getName().getLocalPart();
				if ("keepalive".equals(name)) {
					break;
				}
			}
		}

		return new KeepAliveResponse(
				_tempstatus,
				_temptime);

	}

	public static class KeepAliveResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Stays null until readFromXMLEvent has been called; getResponse returns it as is.
		 */
		KeepAliveResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = KeepAliveResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public KeepAliveResponse getResponse() {
			return rsp;
		}
	}
}
