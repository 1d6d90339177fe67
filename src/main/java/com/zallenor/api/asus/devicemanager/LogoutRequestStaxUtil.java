/*
 * Converts a logout request between the LogoutRequest model and XML rooted at a logout element. On
 * the sending side, LogoutRequestStaxRequest wraps a request and writes it through
 * writeToXMLStream or writeToXMLEvent. On the receiving side, LogoutRequestStaxModel parses
 * incoming events with readFromXMLEvent and keeps the result. All three fields are optional: null
 * values are left out when writing, and missing elements come back as null when reading.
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

public class LogoutRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Holds the request to send; both write methods delegate to the static writers with this same
	 * stored request.
	 */
	public static class LogoutRequestStaxRequest extends HttpClienletStaxRequest
			implements HttpClienletStaxEventRequest {

		LogoutRequest req;

		public LogoutRequestStaxRequest(LogoutRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			LogoutRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			LogoutRequestStaxUtil.writeToXMLEvent(req, xmlew);

		}
	}

	/**
	 * getModel returns null until readXMLEvent has been called.
	 */
	public static class LogoutRequestStaxModel implements StaxRequestModel {
		private LogoutRequest model;

		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			model = LogoutRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public LogoutRequest getModel() {
			return model;
		}

	}

	/**
	 * Scans until the closing logout tag or the end of input, matching start tags by local name
	 * only and ignoring any others. Each recognized tag takes its value from the single event
	 * right after it, and only when that event is character data, so an empty <deviceid/> leaves
	 * deviceid null. A repeated tag keeps its last value.
	 */
	public static LogoutRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String _tempcusid = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;

		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("deviceid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceid = next.asCharacters().getData();
						}
					}
					continue;
				}
				if ("deviceticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticket = next.asCharacters().getData();
						}
					}
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Other end tags, such as the one closing cusid, pass through without stopping the
				// scan.
				if ("logout".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new LogoutRequest(_tempcusid, _tempdeviceid, _tempdeviceticket);
	}

	/**
	 * Writes a full document, from declaration to end, into the given writer; the element order is
	 * fixed here, but the reader accepts any order.
	 */
	public static void writeToXMLStream(LogoutRequest model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("logout");
		if (model.getCusid() != null) {
			xmlsw.writeStartElement("cusid");
			{
				String value = APIUtils.toString(model.getCusid());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getDeviceid() != null) {
			xmlsw.writeStartElement("deviceid");
			{
				String value = APIUtils.toString(model.getDeviceid());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		if (model.getDeviceticket() != null) {
			xmlsw.writeStartElement("deviceticket");
			{
				String value = APIUtils.toString(model.getDeviceticket());
				xmlsw.writeCharacters(value);
			}
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();

	}

	/**
	 * Same layout as writeToXMLStream, built from StaxUtils events; the logout start and end
	 * events are added even when all three fields are null.
	 */
	public static void writeToXMLEvent(LogoutRequest model, XMLEventWriter xmlsw)
			throws XMLStreamException {
		xmlsw.add(StaxUtils.createStartDocument());
		xmlsw.add(StaxUtils.createStartElement("logout"));
		{
			if (model.getCusid() != null) {
				StaxUtils.writeElementAndContent(xmlsw, "cusid",
						model.getCusid());
			}
		}
		{
			if (model.getDeviceid() != null) {
				StaxUtils.writeElementAndContent(xmlsw, "deviceid",
						model.getDeviceid());
			}
		}
		{
			if (model.getDeviceticket() != null) {
				StaxUtils.writeElementAndContent(xmlsw, "deviceticket",
						model.getDeviceticket());
			}
		}
		xmlsw.add(StaxUtils.createEndElement("logout"));

		xmlsw.add(StaxUtils.createEndDocument());

	}

}
