/*
 * Converts AddGroupMemberRequest to and from XML with StAX, using an addgroupmember root whose
 * children are userid, isadmin and commercialid. The reader walks events and fills local variables
 * before building the request. The two writers emit the same layout, one through a stream writer
 * and one through an event writer. The nested classes plug these static methods into the HTTP
 * client request interfaces and the server-side request model.
 */
package com.zallenor.api.managerstudio;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AddGroupMemberRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the closing addgroupmember element or the end of input. Elements that never
	 * appear keep their defaults: null ids and an admin flag of false.
	 */
	public static AddGroupMemberRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		boolean _tempisadmin = false;
		String _tempcommercialid = null;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();
				// Elements are matched by local name only, so namespace prefixes are ignored; the
				// hasNext guard keeps nextEvent from throwing NoSuchElementException when input
				// ends right after a start tag.
				if ("userid".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					// Only the first event after the start tag is taken as the value: an empty
					// element leaves the default because its next event is an end tag, and if the
					// text arrives as several character events only the first is kept.
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("isadmin".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Which strings count as true is decided by StringUtils.toBoolean; a
						// missing isadmin element leaves false.
						_tempisadmin = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("commercialid".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcommercialid = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stopping at the closing root tag leaves the reader just past it, so the caller
				// can go on reading; end tags with other names are passed over.
				if ("addgroupmember".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AddGroupMemberRequest(_tempuserid, _tempisadmin, _tempcommercialid);
	}

	public static void writeToXMLStream(final AddGroupMemberRequest model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		// Each call writes a complete document, declaration to end; a null id leaves its element
		// out, while isadmin is always written because a boolean cannot be null.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("addgroupmember");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("isadmin");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsadmin()));
		xmlsw.writeEndElement();
		if (model.getCommercialid() != null) {
			xmlsw.writeStartElement("commercialid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(final AddGroupMemberRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
		// Builds the same layout as writeToXMLStream from events; both writers must change
		// together so that readFromXMLEvent can parse the output of either one.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("addgroupmember"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		StaxUtils.writeElementAndContent(xmlew, "isadmin", model.getIsadmin());
		if (model.getCommercialid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
		}
		xmlew.add(StaxUtils.createEndElement("addgroupmember"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Wraps a request so the HTTP client classes can serialize it through either writer; a null
	 * request throws NullPointerException at the first getter, after the document start has been
	 * written.
	 */
	public static class AddGroupMemberRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		AddGroupMemberRequest req = null;

		public AddGroupMemberRequestStaxRequest(final AddGroupMemberRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
			AddGroupMemberRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
			AddGroupMemberRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}

	/**
	 * Server-side holder: getModel returns null until readXMLEvent has parsed a body, and then
	 * returns the parsed request.
	 */
	public static class AddGroupMemberRequestStaxModel implements StaxRequestModel {

		private AddGroupMemberRequest model = null;

		public AddGroupMemberRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
			this.model = AddGroupMemberRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public AddGroupMemberRequest getModel() {
			return this.model;
		}
	}
}
