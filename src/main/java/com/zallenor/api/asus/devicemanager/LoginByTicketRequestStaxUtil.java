/*
 * Converts a LoginByTicketRequest to and from a loginbyticket XML document using StAX.
 * readFromXMLEvent pulls events until the closing loginbyticket tag and fills six string fields
 * from matching child elements. writeToXMLStream and writeToXMLEvent emit the same document
 * through a cursor writer or an event writer, skipping null fields. The nested classes adapt these
 * static methods: one holds a request parsed from an event reader, the other wraps an existing
 * request so it can be written out. The element names used for reading and writing must stay
 * identical for a written request to read back unchanged.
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

public class LoginByTicketRequestStaxUtil implements XMLStreamConstants {

	/**************************************************************************
	 * Read from XMLEventReader
	 *************************************************************************/

	public static LoginByTicketRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Every field starts null and keeps that value unless its element appears with text
		// directly inside, so a missing or empty element such as <permission/> yields null.
		String _tempuserticket = null;
		String _tempdevicemd5mac = null;
		String _tempdevicename = null;
		String _tempdeviceservice = null;
		String _tempdevicetype = null;
		String _temppermission = null;

		// Matching uses the local name only and works at any depth; unrecognised elements are
		// passed over, and the loop also ends quietly if the stream runs out before the root
		// closes.
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {

				StartElement se = e.asStartElement();
				String name = se.getName().getLocalPart();

				if ("userticket".equals(name)) {
					if (xmler.hasNext()) {
						// The start tag has already been consumed, so this event is the element's
						// content: for <devicename>tv</devicename> it is the Characters event
						// "tv". For an empty element it is the end tag, which is consumed without
						// setting the field.
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserticket = next.asCharacters().getData();
						}
					}
				} else if ("devicemd5mac".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdevicemd5mac = next.asCharacters().getData();
						}
					}
				} else if ("devicename".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdevicename = next.asCharacters().getData();
						}
					}
				} else if ("deviceservice".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdeviceservice = next.asCharacters().getData();
						}
					}
				} else if ("devicetype".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdevicetype = next.asCharacters().getData();
						}
					}
				} else if ("permission".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_temppermission = next.asCharacters().getData();
						}
					}
				}

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				EndElement ee = e.asEndElement();
				String name = ee.getName().getLocalPart();
				// Only the root's end tag stops the loop, leaving the reader positioned just after
				// </loginbyticket>; end tags of the child elements have no effect.
				if ("loginbyticket".equals(name))
					break;
			}
		}

		// The arguments must follow the six-argument constructor's order of userticket,
		// devicemd5mac, devicename, deviceservice, devicetype, permission; swapping two would put
		// values into the wrong fields without any error.
		return new LoginByTicketRequest(_tempuserticket, _tempdevicemd5mac, _tempdevicename, _tempdeviceservice, _tempdevicetype, _temppermission);
	}

	/**************************************************************************
	 * Write to XMLStreamWriter for Http Request
	 *************************************************************************/

	public static void writeToXMLStream(LoginByTicketRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// The declaration uses encoding utf-8 and version 1.0; a request with only permission "r"
		// set produces the declaration followed by
		// <loginbyticket><permission>r</permission></loginbyticket>.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("loginbyticket");

		// A null field is omitted rather than written empty, matching the reader's handling of a
		// missing element; children always come out in the order userticket, devicemd5mac,
		// devicename, deviceservice, devicetype, permission.
		if (model.getUserticket() != null) {
			xmlsw.writeStartElement("userticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
			xmlsw.writeEndElement();
		}
		if (model.getDevicemd5mac() != null) {
			xmlsw.writeStartElement("devicemd5mac");
			xmlsw.writeCharacters(APIUtils.toString(model.getDevicemd5mac()));
			xmlsw.writeEndElement();
		}
		if (model.getDevicename() != null) {
			xmlsw.writeStartElement("devicename");
			xmlsw.writeCharacters(APIUtils.toString(model.getDevicename()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceservice() != null) {
			xmlsw.writeStartElement("deviceservice");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceservice()));
			xmlsw.writeEndElement();
		}
		if (model.getDevicetype() != null) {
			xmlsw.writeStartElement("devicetype");
			xmlsw.writeCharacters(APIUtils.toString(model.getDevicetype()));
			xmlsw.writeEndElement();
		}
		if (model.getPermission() != null) {
			xmlsw.writeStartElement("permission");
			xmlsw.writeCharacters(APIUtils.toString(model.getPermission()));
			xmlsw.writeEndElement();
		}

		// The root element is closed before the document end is written.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(LoginByTicketRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Builds the same structure and element order as writeToXMLStream, creating events through
		// StaxUtils instead of calling writer methods.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("loginbyticket"));

		if (model.getUserticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userticket", model.getUserticket());
		}
		if (model.getDevicemd5mac() != null) {
			StaxUtils.writeElementAndContent(xmlew, "devicemd5mac", model.getDevicemd5mac());
		}
		if (model.getDevicename() != null) {
			StaxUtils.writeElementAndContent(xmlew, "devicename", model.getDevicename());
		}
		if (model.getDeviceservice() != null) {
			StaxUtils.writeElementAndContent(xmlew, "deviceservice", model.getDeviceservice());
		}
		if (model.getDevicetype() != null) {
			StaxUtils.writeElementAndContent(xmlew, "devicetype", model.getDevicetype());
		}
		if (model.getPermission() != null) {
			StaxUtils.writeElementAndContent(xmlew, "permission", model.getPermission());
		}

		xmlew.add(StaxUtils.createEndElement("loginbyticket"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Receiving-side holder: getModel returns null until readXMLEvent has been called, and each
	 * call replaces the stored request with a newly parsed one.
	 */
	public static class LoginByTicketRequestStaxModel implements StaxRequestModel {
		private LoginByTicketRequest model = null;

		public LoginByTicketRequestStaxModel() {
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = LoginByTicketRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public LoginByTicketRequest getModel() {
			return model;
		}
	}

	/**
	 * Sending-side wrapper that keeps the request by reference, so field changes made before
	 * writing appear in the output; both overrides delegate to the static writers in this class.
	 */
	public static class LoginByTicketRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		LoginByTicketRequest req;

		public LoginByTicketRequestStaxRequest(LoginByTicketRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			LoginByTicketRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			LoginByTicketRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

}
