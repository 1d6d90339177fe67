/*
 * Maps AddGroupMemberResponse to and from an XML document whose addgroupmember root holds one
 * status element. readFromXMLEvent parses the document back into a response. The two writers
 * produce the same document, one through a stream writer and one through an event writer. The
 * nested classes expose these methods to the HTTP client response side and to the server-side
 * response model.
 */
package com.zallenor.api.managerstudio;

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

public class AddGroupMemberResponseStaxUtil implements XMLStreamConstants {

	public static AddGroupMemberResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Text such as "7" becomes 7, but non-numeric or padded text such as " 7"
						// makes Integer.parseInt throw NumberFormatException out of the method; a
						// missing or empty element leaves 0.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// The loop ends at the closing root tag or at end of input, and every other
				// element is passed over.
				if ("addgroupmember".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AddGroupMemberResponse(_tempstatus);
	}

	public static void writeToXMLStream(final AddGroupMemberResponse model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		// The status element is always written because an int has no null value, and each call
		// produces a full document, declaration to end.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("addgroupmember");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(final AddGroupMemberResponse model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("addgroupmember"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("addgroupmember"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Client-side holder: getResponse returns null until readFromXMLEvent has parsed a body.
	 */
	public static class AddGroupMemberResponseStaxResponse extends HttpClienletStaxResponse {

		AddGroupMemberResponse rsp = null;

		public AddGroupMemberResponseStaxResponse() {
		}

		@Override
		public void readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
			this.rsp = AddGroupMemberResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AddGroupMemberResponse getResponse() {
			return this.rsp;
		}
	}

	/**
	 * Wraps a response so the server can write it with either kind of writer; both paths must emit
	 * the same layout for readers to accept either.
	 */
	public static class AddGroupMemberResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private AddGroupMemberResponse model = null;

		public AddGroupMemberResponseStaxModel(final AddGroupMemberResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
			AddGroupMemberResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
			AddGroupMemberResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
