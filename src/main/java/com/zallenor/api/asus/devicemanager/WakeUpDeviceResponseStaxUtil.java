/*
 * Converts a WakeUpDeviceResponse to and from a wakeupdevice XML element with status, errordesc
 * and time children. readFromXMLEvent gathers the child text into locals and builds the response
 * once the closing tag appears or the input ends. The two writers emit the same elements in the
 * same order, one through a stream writer and the other through an event writer.
 * WakeUpDeviceResponseStaxModel wraps a response to be written out, and
 * WakeUpDeviceResponseStaxResponse reads one in and keeps it for getResponse.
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

public class WakeUpDeviceResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Children are matched by local name at any depth, and the last copy of a repeated element
	 * wins. Only the event directly after each start tag is read, so an empty element leaves its
	 * value at the default: 0 for status and null for the strings.
	 */
	public static WakeUpDeviceResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _temperrordesc = null;
		String _temptime = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException on text such as " 7" or
						// "ok", which ends the whole read with that exception; "-1" parses to -1.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("errordesc".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temperrordesc = next.asCharacters().getData();
					}
				} else if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptime = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("wakeupdevice".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new WakeUpDeviceResponse(_tempstatus, _temperrordesc, _temptime);
	}

	public static void writeToXMLStream(WakeUpDeviceResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("wakeupdevice");
		// Status is written even when it is 0, unlike the string fields, which are skipped when
		// null, so a default response still produces <status>0</status>.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();
		if (model.getErrordesc() != null) {
			xmlsw.writeStartElement("errordesc");
			xmlsw.writeCharacters(APIUtils.toString(model.getErrordesc()));
			xmlsw.writeEndElement();
		}
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(WakeUpDeviceResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("wakeupdevice"));
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
		if (model.getErrordesc() != null) {
			StaxUtils.writeElementAndContent(xmlew, "errordesc", model.getErrordesc());
		}
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		xmlew.add(StaxUtils.createEndElement("wakeupdevice"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class WakeUpDeviceResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private WakeUpDeviceResponse model;

		public WakeUpDeviceResponseStaxModel(WakeUpDeviceResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			WakeUpDeviceResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			WakeUpDeviceResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

	public static class WakeUpDeviceResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run, so getResponse returns null before then.
		 */
		WakeUpDeviceResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = WakeUpDeviceResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public WakeUpDeviceResponse getResponse() {
			return this.rsp;
		}
	}
}
