/*
 * Converts UnRegisterRequest objects to and from XML whose root element is unregister, with
 * optional cusid, deviceticket and unregisterdeviceid children. readFromXMLEvent pulls events
 * until the closing root tag and builds the request. writeToXMLStream and writeToXMLEvent emit the
 * same element layout through a stream writer or an event writer. The nested request class
 * forwards both write paths to these methods. The nested model class reads a request from an event
 * reader and keeps it for getModel.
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

public class UnRegisterRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Children are matched by local name only, so namespace prefixes are ignored. Unknown elements
	 * are skipped, and a repeated element overwrites the earlier value. Children that never appear
	 * stay null, and if events run out before </unregister> the request is built from whatever was
	 * seen.
	 */
	public static UnRegisterRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		String _tempcusid = null;
		String _tempdeviceticket = null;
		String _tempunregisterdeviceid = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name)) {
					// The value comes from the event right after the start tag. For an empty
					// <cusid/> that event is the end tag, so the field stays null.
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcusid = next.asCharacters().getData();
						}
					}
				} else if ("deviceticket".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceticket = next.asCharacters().getData();
						}
					}
				} else if ("unregisterdeviceid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempunregisterdeviceid = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the root's end tag stops the loop; the children's end tags fall through.
				if ("unregister".equals(name)) {
					break;
				}
			}
		}
		return new UnRegisterRequest(_tempcusid, _tempdeviceticket, _tempunregisterdeviceid);
	}
	
	public static void writeToXMLStream(UnRegisterRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("unregister");
		// Null fields are left out rather than written empty, so reading the output back gives
		// null for them again.
		if (model.getCusid() != null) {
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();	
		}
		if (model.getDeviceticket() != null) {
			xmlsw.writeStartElement("deviceticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
			xmlsw.writeEndElement();
		}
		if (model.getUnregisterdeviceid() != null) {
			xmlsw.writeStartElement("unregisterdeviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUnregisterdeviceid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(UnRegisterRequest model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("unregister"));
		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		if (model.getUnregisterdeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "unregisterdeviceid", model.getUnregisterdeviceid());
		}
		xmlew.add(StaxUtils.createEndElement("unregister"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	
	public static class UnRegisterRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		
		/**
		 * Set once by the constructor and read by both write paths. A null request fails with a
		 * NullPointerException at the first getter call.
		 */
		UnRegisterRequest req;
		
		public UnRegisterRequestStaxRequest(UnRegisterRequest req) {
			this.req=req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UnRegisterRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			UnRegisterRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
		
	}

	
	public static class UnRegisterRequestStaxModel implements StaxRequestModel{
		private UnRegisterRequest model;
		
		public UnRegisterRequestStaxModel() {
		}
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// Until this runs, getModel returns null. Each call replaces the stored request with a
			// newly read one.
			model=readFromXMLEvent(xmler);
		}

		public UnRegisterRequest getModel() {
			return model;
		}
	}
}
