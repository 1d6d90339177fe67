/*
 * Converts AddMemberCircleFolderRequest to and from XML whose root element is configureteam, with
 * an optional userid child. The root name does not follow the class name. The reader scans events
 * until that root closes, and the stream and event writers emit matching documents. The nested
 * classes connect these static methods to the client request interfaces and the server request
 * model.
 */
package com.zallenor.api.managerstudio;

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

public class AddMemberCircleFolderRequestStaxUtil implements XMLStreamConstants {

	public static AddMemberCircleFolderRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();
				// Only the first character event after the start tag is kept, and an empty or
				// absent userid element leaves the id null.
				if ("userid".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// This name must match the root the writers emit; if the two differ, the loop no
				// longer stops at the root's end and runs on to the end of input.
				if ("configureteam".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AddMemberCircleFolderRequest(_tempuserid);
	}

	public static void writeToXMLStream(final AddMemberCircleFolderRequest model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("configureteam");
		// A null id drops the userid element entirely, so the document holds only the root, and
		// the reader maps that back to null.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(final AddMemberCircleFolderRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("configureteam"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		xmlew.add(StaxUtils.createEndElement("configureteam"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Lets the HTTP client serialize the request through either writer; it stores the reference it
	 * was given.
	 */
	public static class AddMemberCircleFolderRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		AddMemberCircleFolderRequest req = null;

		public AddMemberCircleFolderRequestStaxRequest(final AddMemberCircleFolderRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
			AddMemberCircleFolderRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
			AddMemberCircleFolderRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}

	/**
	 * getModel returns null until readXMLEvent has parsed a body.
	 */
	public static class AddMemberCircleFolderRequestStaxModel implements StaxRequestModel {

		private AddMemberCircleFolderRequest model = null;

		public AddMemberCircleFolderRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
			this.model = AddMemberCircleFolderRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public AddMemberCircleFolderRequest getModel() {
			return this.model;
		}
	}
}
