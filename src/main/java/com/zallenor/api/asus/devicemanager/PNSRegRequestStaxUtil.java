/*
 * Converts PNSRegRequest to and from a pns_reg XML document through StAX. readFromXMLEvent pulls
 * events until the closing pns_reg tag. writeToXMLStream and writeToXMLEvent produce the same
 * layout through the cursor and event writer APIs, and both drop null fields, so a read gives them
 * back as null. The nested model class fills a request from a reader, and the nested request class
 * wraps one request and hands it to either writer.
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

public class PNSRegRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Reads from the reader's current position. A field whose element is absent stays null, and
	 * unknown elements are skipped. If an element repeats, its last text wins.
	 */
	public static PNSRegRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		String _tempcusid = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;
		String _temppnstoken = null;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name)) {
					// Takes the event right after the start tag as the value. For an empty element
					// that event is its end tag, which is discarded and leaves the field null.
					// This does no harm, because only the pns_reg end tag stops the loop.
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
				else if ("pnstoken".equals(name)) {
					if (xmler.hasNext()) {
						final XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temppnstoken = next.asCharacters().getData();
						}
					}
				}
			}
			else if (e.getEventType() == END_ELEMENT && "pns_reg".equals(e.asEndElement().getName().getLocalPart())) {
				break;
			}
		}
		return new PNSRegRequest(_tempcusid, _tempdeviceid, _tempdeviceticket, _temppnstoken);
	}

	public static void writeToXMLStream(final PNSRegRequest model, final XMLStreamWriter xmlsw)
	      throws XMLStreamException {
		// Writes the XML declaration with version 1.0 and encoding utf-8, so each call yields a
		// complete document rather than a fragment.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("pns_reg");
		// Children are written only when non-null, in the fixed order cusid, deviceid,
		// deviceticket, pnstoken. For example, with only deviceid set, the output is a pns_reg
		// element holding just a deviceid child.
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
		if (model.getPnstoken() != null) {
			xmlsw.writeStartElement("pnstoken");
			xmlsw.writeCharacters(APIUtils.toString(model.getPnstoken()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Builds the same element order and null skipping as writeToXMLStream, but from StaxUtils
	 * event objects.
	 */
	public static void writeToXMLEvent(final PNSRegRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("pns_reg"));
		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if (model.getDeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		if (model.getPnstoken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "pnstoken", model.getPnstoken());
		}
		xmlew.add(StaxUtils.createEndElement("pns_reg"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class PNSRegRequestStaxModel implements StaxRequestModel {

		/**
		 * Null until readXMLEvent has run, so getModel returns null before that.
		 */
		private PNSRegRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = PNSRegRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public PNSRegRequest getModel() {
			return model;
		}
	}
	public static class PNSRegRequestStaxRequest extends HttpClienletStaxRequest implements
	      HttpClienletStaxEventRequest {

		/**
		 * Read at write time, so changes made to the request after construction show up in the
		 * output.
		 */
		PNSRegRequest req;

		public PNSRegRequestStaxRequest(PNSRegRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			PNSRegRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			PNSRegRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}

	}
}
