/*
 * Maps AddMemberCircleFolderResponse to and from XML with a configureteam root holding a status
 * element, the same root name the matching request uses. The reader collects the status until the
 * root closes. The two writers build the same document, one with a stream writer and one with an
 * event writer. The nested classes give the client and server HTTP layers access to those methods.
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

public class AddMemberCircleFolderResponseStaxUtil implements XMLStreamConstants {

	public static AddMemberCircleFolderResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();
				// Text such as "12" becomes 12, and non-numeric text throws NumberFormatException
				// out of the method; a missing or empty element leaves 0, which looks the same as
				// a status really sent as 0.
				if ("status".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stops only on the configureteam end tag, so a document with any other root is
				// read to the end of input.
				if ("configureteam".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AddMemberCircleFolderResponse(_tempstatus);
	}

	public static void writeToXMLStream(final AddMemberCircleFolderResponse model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes status unconditionally, and each call produces a complete document from
		// declaration to end rather than a fragment.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("configureteam");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(final AddMemberCircleFolderResponse model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("configureteam"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("configureteam"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * getResponse returns null until readFromXMLEvent has run.
	 */
	public static class AddMemberCircleFolderResponseStaxResponse extends HttpClienletStaxResponse {

		AddMemberCircleFolderResponse rsp = null;

		public AddMemberCircleFolderResponseStaxResponse() {
		}

		@Override
		public void readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
			this.rsp = AddMemberCircleFolderResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AddMemberCircleFolderResponse getResponse() {
			return this.rsp;
		}
	}

	/**
	 * Server-side wrapper that writes a given response; a null response throws
	 * NullPointerException at getStatus, after the document start and the opening tags have
	 * already gone to the writer.
	 */
	public static class AddMemberCircleFolderResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private AddMemberCircleFolderResponse model = null;

		public AddMemberCircleFolderResponseStaxModel(final AddMemberCircleFolderResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
			AddMemberCircleFolderResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
			AddMemberCircleFolderResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
