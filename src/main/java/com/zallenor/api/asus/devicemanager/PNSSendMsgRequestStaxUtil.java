/*
 * Converts PNSSendMsgRequest to and from a pns_sendmsg XML document through StAX. readFromXMLEvent
 * walks events up to the closing pns_sendmsg tag. The two write methods produce one identical
 * layout through the cursor and event writer APIs, and both drop null fields so they read back as
 * null. The nested model class fills a request from a reader, and the nested request class holds
 * one request and passes it to whichever writer it is given.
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
import javax.xml.stream.events.XMLEvent;

public class PNSSendMsgRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Reads from the reader's current position. Absent elements leave their field null and other
	 * element names are ignored. If an element repeats, its last text wins.
	 */
	public static PNSSendMsgRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		String _tempcusid = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;
		String _temptodeviceid = null;
		String _tempmessage = null;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name)) {
					// The event after the start tag is used as the value only if it is text. An
					// empty element such as an empty message yields its end tag here, which is
					// discarded and leaves the field null.
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
				}
				else if ("deviceid".equals(name)) {
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceid = next.asCharacters().getData();
						}
					}
				}
				else if ("deviceticket".equals(name)) {
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticket = next.asCharacters().getData();
						}
					}
				}
				else if ("todeviceid".equals(name)) {
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptodeviceid = next.asCharacters().getData();
						}
					}
				}
				else if ("message".equals(name)) {
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempmessage = next.asCharacters().getData();
						}
					}
				}
			}
			else if (e.getEventType() == END_ELEMENT && "pns_sendmsg".equals(e.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		return new PNSSendMsgRequest(_tempcusid, _tempdeviceid, _tempdeviceticket, _temptodeviceid, _tempmessage);
	}

	public static void writeToXMLStream(final PNSSendMsgRequest model, final XMLStreamWriter xmlsw)
	      throws XMLStreamException {
		// Starts a full document with a version 1.0, utf-8 declaration, so the output is
		// standalone rather than a fragment.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("pns_sendmsg");
		// Children are written in the fixed order cusid, deviceid, deviceticket, todeviceid,
		// message, each only when non-null. For example, with only todeviceid and message set, the
		// output is a pns_sendmsg element holding just those two, in that order.
		if (model.getCusid() != null) {
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceid() != null) {
			xmlsw.writeStartElement("deviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceticket() != null) {
			xmlsw.writeStartElement("deviceticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
			xmlsw.writeEndElement();
		}
		if (model.getTodeviceid() != null) {
			xmlsw.writeStartElement("todeviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getTodeviceid()));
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

	public static void writeToXMLEvent(final PNSSendMsgRequest model, final XMLEventWriter xmlew)
	      throws XMLStreamException {
		// Same structure as writeToXMLStream but built from StaxUtils event objects. A layout
		// change in one writer needs to be repeated in the other for both to match.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("pns_sendmsg"));
		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if (model.getDeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		if (model.getTodeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "todeviceid", model.getTodeviceid());
		}
		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}
		xmlew.add(StaxUtils.createEndElement("pns_sendmsg"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class PNSSendMsgRequestStaxModel implements StaxRequestModel {

		/**
		 * Null until readXMLEvent has run.
		 */
		private PNSSendMsgRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = PNSSendMsgRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public PNSSendMsgRequest getModel() {
			return model;
		}
	}
	public static class PNSSendMsgRequestStaxRequest extends HttpClienletStaxRequest implements
	      HttpClienletStaxEventRequest {

		/**
		 * Read at write time, so edits to the request after construction appear in the output.
		 */
		PNSSendMsgRequest req;

		public PNSSendMsgRequestStaxRequest(PNSSendMsgRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			PNSSendMsgRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			PNSSendMsgRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}

	}
}
