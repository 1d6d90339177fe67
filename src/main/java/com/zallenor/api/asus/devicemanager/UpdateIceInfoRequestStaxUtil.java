/*
 * Converts UpdateIceInfoRequest objects to and from XML rooted at updateiceinfo, with optional
 * cusid, deviceid, deviceticket and iceinfo children. readFromXMLEvent consumes events up to the
 * closing root tag and builds the request. writeToXMLStream and writeToXMLEvent write a complete
 * document with the children in that fixed order, skipping any that are null. The nested request
 * class forwards both write paths to these methods. The nested model class reads an incoming
 * request and holds it for getModel.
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

public class UpdateIceInfoRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Each start tag whose local name matches a field takes its value from the very next event, if
	 * that event is text. Namespaces are ignored, unknown elements are skipped and repeated ones
	 * overwrite. Example: <updateiceinfo><deviceid>d1</deviceid><iceinfo/></updateiceinfo> gives
	 * deviceid d1 and null for the other three, because the event after <iceinfo> is its end tag.
	 */
	public static UpdateIceInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		String _tempcusid = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;
		String _tempiceinfo = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
				} else if ("deviceid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceid = next.asCharacters().getData();
						}
					}
				} else if ("deviceticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticket = next.asCharacters().getData();
						}
					}
				} else if ("iceinfo".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempiceinfo = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Stopping at the root's end tag rather than draining the reader leaves any later
				// events for the caller.
				if ("updateiceinfo".equals(name)) {
					break;
				}
			}
		}
		return new UpdateIceInfoRequest(_tempcusid, _tempdeviceid, _tempdeviceticket, _tempiceinfo);
	}
	
	public static void writeToXMLStream(UpdateIceInfoRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

		// Each call writes a full document with its own XML declaration, unlike
		// UpdateDetailStaxUtil, which writes a bare element.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("updateiceinfo");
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
		if (model.getIceinfo() != null) {
			xmlsw.writeStartElement("iceinfo");
			xmlsw.writeCharacters(APIUtils.toString(model.getIceinfo()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(UpdateIceInfoRequest model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updateiceinfo"));
		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if (model.getDeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		if (model.getIceinfo() != null) {
			StaxUtils.writeElementAndContent(xmlew, "iceinfo", model.getIceinfo());
		}
		xmlew.add(StaxUtils.createEndElement("updateiceinfo"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	
	public static class UpdateIceInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		
		/**
		 * Shared by both write paths. A null request makes either one fail with a
		 * NullPointerException at the first getter call.
		 */
		UpdateIceInfoRequest req;
		
		public UpdateIceInfoRequestStaxRequest(UpdateIceInfoRequest req) {
			this.req=req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UpdateIceInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			UpdateIceInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
		
	}

	
	public static class UpdateIceInfoRequestStaxModel implements StaxRequestModel{
		private UpdateIceInfoRequest model;
		
		public UpdateIceInfoRequestStaxModel() {
		}
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// Replaces any previously read request. Before the first call, getModel returns null.
			model=readFromXMLEvent(xmler);
		}

		public UpdateIceInfoRequest getModel() {
			return model;
		}
	}
}
