/*
 * Converts a UserBindToDevice_UpdateRequest to and from XML whose root element is
 * "userbindtodevice_update", using StAX. readFromXMLEvent walks events until that root closes and
 * collects the text of known child elements. The two writers emit the same layout, one through a
 * cursor writer and one through an event writer. Two nested adapters connect these methods to the
 * HTTP client framework: one wraps a request for sending, and one fills a model from an incoming
 * document.
 */
package com.brireria.client.asus_aae;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UserBindToDevice_UpdateRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Matches elements by local name at any depth. For a known element, it takes only the event
	 * right after the start tag, and only if that event is character data. An empty element such
	 * as <cusid/> is followed by its end tag, so that field keeps its earlier value. Unknown
	 * elements are skipped.
	 */
	@SuppressWarnings("unchecked")
	public static UserBindToDevice_UpdateRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempcusid = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;
		// Starts as an empty list rather than null, so the returned request holds an empty list
		// when no paireduser_userid element appears.
		ArrayList<String> _temppaireduser_userid = new ArrayList<String>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("cusid".equals(name)) {
					if (xmler.hasNext()) {
						// This consumes the following event even when it is not text; because the
						// consumed event is then the child's own end tag, the root-close check
						// below is not skipped.
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// A repeated cusid element overwrites the earlier value, so the last
							// one wins; deviceid and deviceticket behave the same way.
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
				} else if ("paireduser_userid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Each occurrence appends in document order, so three
							// paireduser_userid elements give a list of three.
							_temppaireduser_userid.add(next.asCharacters().getData());
						}
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Stops at the root's end tag and returns what was collected; if the reader runs
				// out first, the loop ends the same way.
				if ("userbindtodevice_update".equals(name)) {
					break;
				}
			}
		}
		return new UserBindToDevice_UpdateRequest(_tempcusid, _tempdeviceid, _tempdeviceticket, _temppaireduser_userid);
	}

	/**
	 * Writes a complete document with a UTF-8 declaration. Null scalar fields are omitted, and
	 * reading the document back turns them into null again.
	 */
	public static void writeToXMLStream(UserBindToDevice_UpdateRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("userbindtodevice_update");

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
		// Each list entry becomes its own sibling element, which is the shape readFromXMLEvent
		// appends from; a null list and an empty list both write nothing.
		if (model.getPaireduser_userid() != null) {
			for (String value: model.getPaireduser_userid()) {
				xmlsw.writeStartElement("paireduser_userid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Produces the same element layout and null-skipping as writeToXMLStream, but builds it from
	 * StaxUtils events.
	 */
	public static void writeToXMLEvent(UserBindToDevice_UpdateRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("userbindtodevice_update"));

		if (model.getCusid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if (model.getDeviceid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}
		if (model.getDeviceticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		if (model.getPaireduser_userid() != null) {
			for (String value: model.getPaireduser_userid()) {
				StaxUtils.writeElementAndContent(xmlew, "paireduser_userid", value);
			}
		}

		xmlew.add(StaxUtils.createEndElement("userbindtodevice_update"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Holds the request given at construction; both send paths delegate to the static writers
	 * above.
	 */
	public static class UserBindToDevice_UpdateRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		UserBindToDevice_UpdateRequest req;
		public UserBindToDevice_UpdateRequestStaxRequest(UserBindToDevice_UpdateRequest req) {
			this.req = req;
		}
		
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UserBindToDevice_UpdateRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			UserBindToDevice_UpdateRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	/**
	 * model stays null until readXMLEvent has run, so getModel must be called after reading.
	 */
	public static class UserBindToDevice_UpdateRequestStaxModel implements StaxRequestModel {
		private UserBindToDevice_UpdateRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = UserBindToDevice_UpdateRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public UserBindToDevice_UpdateRequest getModel() {
			return model;
		}

	}
}
