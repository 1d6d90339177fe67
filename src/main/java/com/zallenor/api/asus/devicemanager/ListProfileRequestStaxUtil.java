/*
 * Converts a ListProfileRequest to and from a listprofile XML document using StAX.
 * readFromXMLEvent pulls events until the closing listprofile tag and fills five string fields
 * from matching child elements. writeToXMLStream and writeToXMLEvent emit the same document, one
 * through a cursor writer and one through an event writer, and both skip null fields. The two
 * nested classes adapt these static methods: one holds a request parsed from an event reader, the
 * other wraps an existing request so it can be written out. The element names in the reader and
 * the writers must stay identical, or a written request will not read back with the same values.
 */
package com.zallenor.api.asus.devicemanager;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class ListProfileRequestStaxUtil implements XMLStreamConstants {

	/**************************************************************************
	 * Read from XMLEventReader
	 *************************************************************************/

	public static ListProfileRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Each field starts null and keeps that value unless its element is seen with text
		// directly inside it, so an absent element or an empty one such as <cusid/> gives null,
		// not an empty string.
		String _tempcusid = null;
		String _tempuserticket = null;
		String _tempdeviceticket = null;
		String _tempfriendid = null;
		String _tempdeviceid = null;

		// Elements are matched by local name at any depth, so namespace prefixes are ignored and
		// unknown elements are skipped; if the stream runs out before </listprofile>, whatever was
		// collected so far is returned.
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {

				StartElement se = e.asStartElement();
				String name = se.getName().getLocalPart();

				if ("cusid".equals(name)) {
					if (xmler.hasNext()) {
						// The start tag is already consumed, so the next event is the element's
						// content: for <cusid>c1</cusid> it is the Characters event "c1". For an
						// empty element it is the end tag, which is consumed here and leaves the
						// field unset.
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
				} else if ("userticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserticket = next.asCharacters().getData();
						}
					}
				} else if ("deviceticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticket = next.asCharacters().getData();
						}
					}
				} else if ("friendid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempfriendid = next.asCharacters().getData();
						}
					}
				} else if ("deviceid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceid = next.asCharacters().getData();
						}
					}
				}

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				EndElement ee = e.asEndElement();
				String name = ee.getName().getLocalPart();
				// Only the root's end tag ends the read, and end tags of child elements pass
				// through without effect; the reader is left just after </listprofile>.
				if ("listprofile".equals(name))
					break;
			}
		}

		return new ListProfileRequest(_tempcusid, _tempuserticket, _tempdeviceticket, _tempfriendid, _tempdeviceid);
	}

	/**************************************************************************
	 * Write to XMLStreamWriter for Http Request
	 *************************************************************************/

	public static void writeToXMLStream(ListProfileRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// The XML declaration carries encoding utf-8 and version 1.0; a request with only cusid
		// "c1" set produces the declaration followed by
		// <listprofile><cusid>c1</cusid></listprofile>.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listprofile");

		// A null field is left out entirely rather than written as an empty element, which matches
		// the reader's treatment of a missing element as null; children always appear in the order
		// cusid, userticket, deviceticket, friendid, deviceid.
		if (model.getCusid() != null) {
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();
		}
		if (model.getUserticket() != null) {
			xmlsw.writeStartElement("userticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceticket() != null) {
			xmlsw.writeStartElement("deviceticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
			xmlsw.writeEndElement();
		}
		if (model.getFriendid() != null) {
			xmlsw.writeStartElement("friendid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFriendid()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceid() != null) {
			xmlsw.writeStartElement("deviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(ListProfileRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Produces the same structure and element order as writeToXMLStream, building events
		// through StaxUtils instead of calling writer methods.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listprofile"));

		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if (model.getUserticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userticket", model.getUserticket());
		}
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		if (model.getFriendid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "friendid", model.getFriendid());
		}
		if (model.getDeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}

		xmlew.add(StaxUtils.createEndElement("listprofile"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Receiving-side holder: getModel returns null until readXMLEvent has run, and each call
	 * replaces the stored request with a new one parsed from the given reader.
	 */
	public static class ListProfileRequestStaxModel implements StaxRequestModel {
		private ListProfileRequest model = null;

		public ListProfileRequestStaxModel() {
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = ListProfileRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public ListProfileRequest getModel() {
			return model;
		}
	}

	/**
	 * Sending-side wrapper that keeps the request by reference, so changes made to it before
	 * writing show up in the output; both overrides delegate to the static writers above.
	 */
	public static class ListProfileRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ListProfileRequest req;

		public ListProfileRequestStaxRequest(ListProfileRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ListProfileRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ListProfileRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

}
