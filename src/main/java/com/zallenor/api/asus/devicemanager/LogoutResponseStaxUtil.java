/*
 * Converts a logout response between the LogoutResponse model and XML rooted at a logout element,
 * the same root name the request uses. LogoutResponseStaxResponse parses a received document
 * through readFromXMLEvent and holds the result. LogoutResponseStaxModel wraps a model and writes
 * it with either kind of writer. Status is always written, and time only when non-null.
 */
package com.zallenor.api.asus.devicemanager;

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

public class LogoutResponseStaxUtil implements XMLStreamConstants {

	public static class LogoutResponseStaxResponse extends
			HttpClienletStaxResponse {
		LogoutResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = LogoutResponseStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Null until readFromXMLEvent has run.
		 */
		public LogoutResponse getResponse() {
			return rsp;
		}

	}

	public static class LogoutResponseStaxModel implements StaxResponseModel,
			StaxEventResponseModel {
		private LogoutResponse model;

		public LogoutResponseStaxModel(LogoutResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			LogoutResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			LogoutResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}

	/**
	 * Reads until the closing logout tag or the end of input, taking status and time from the
	 * single character event that follows each start tag; other elements are skipped. A missing or
	 * empty status leaves 0, and a missing time leaves null.
	 */
	public static LogoutResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		int _tempstatus = 0;
		String _temptime = null;

		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Non-numeric text, or digits with surrounding whitespace, makes
							// Integer.parseInt throw NumberFormatException out of this method.
							_tempstatus = Integer.parseInt(next
									.asCharacters().getData());
						}
					}
					continue;
				}
				if ("time".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_temptime = next.asCharacters().getData();
						}
					}
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("logout".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new LogoutResponse(_tempstatus, _temptime);

	}

	/**
	 * Emits the declaration, the logout root, an always-present status element and an optional
	 * time element, in that order.
	 */
	public static void writeToXMLStream(LogoutResponse model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("logout");
		{
			xmlsw.writeStartElement("status");
			{
				String value = APIUtils.toString(model.getStatus());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			{
				String value = APIUtils.toString(model.getTime());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();

	}

	/**
	 * Event-writer twin of writeToXMLStream, with the same fixed order and the same null check on
	 * time.
	 */
	public static void writeToXMLEvent(LogoutResponse model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("logout"));

		StaxUtils.writeElementAndContent(xmlew, "status",
				model.getStatus());
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time",
					model.getTime());
		}
		xmlew.add(StaxUtils.createEndElement("logout"));

		xmlew.add(StaxUtils.createEndDocument());
	}

}
