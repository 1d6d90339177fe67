/*
 * Converts a WakeUpDeviceRequest to and from a wakeupdevice XML element that holds up to four text
 * children: cusid, deviceid, deviceticket and todeviceid. readFromXMLEvent pulls events from a
 * StAX event reader into local variables and builds the request at the end. writeToXMLStream and
 * writeToXMLEvent emit the same elements in the same order, one through a stream writer and the
 * other through an event writer. The nested WakeUpDeviceRequestStaxModel feeds incoming XML to the
 * reader, and WakeUpDeviceRequestStaxRequest holds an outgoing request and passes it to one of the
 * two writers.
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

public class WakeUpDeviceRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Child elements are matched by local name alone and at any depth, so namespaces and nesting
	 * are ignored, and a repeated element keeps its last value. Reading stops at the wakeupdevice
	 * end tag or when the reader runs out, and any element that was not seen leaves its field
	 * null.
	 */
	public static WakeUpDeviceRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempcusid = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;
		String _temptodeviceid = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name) && xmler.hasNext()) {
					// Only the single event right after the start tag is read; for an empty
					// element such as <cusid/> that event is the end tag, so the field stays null.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcusid = next.asCharacters().getData();
					}
				} else if ("deviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceid = next.asCharacters().getData();
					}
				} else if ("deviceticket".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceticket = next.asCharacters().getData();
					}
				} else if ("todeviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptodeviceid = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("wakeupdevice".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new WakeUpDeviceRequest(_tempcusid, _tempdeviceid, _tempdeviceticket, _temptodeviceid);
	}

	/**
	 * Writes a whole document, declaration included, so calling it on a writer that already has
	 * output puts a second declaration in the stream. A null field produces no element rather than
	 * an empty one.
	 */
	public static void writeToXMLStream(WakeUpDeviceRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("wakeupdevice");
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
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(WakeUpDeviceRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("wakeupdevice"));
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
		xmlew.add(StaxUtils.createEndElement("wakeupdevice"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class WakeUpDeviceRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has run.
		 */
		private WakeUpDeviceRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = WakeUpDeviceRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public WakeUpDeviceRequest getModel() {
			return model;
		}
	}

	public static class WakeUpDeviceRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Both send paths read this one request, so they write the same elements.
		 */
		WakeUpDeviceRequest req;

		public WakeUpDeviceRequestStaxRequest(WakeUpDeviceRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			WakeUpDeviceRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			WakeUpDeviceRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
