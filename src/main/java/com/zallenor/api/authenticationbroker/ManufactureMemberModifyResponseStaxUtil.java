/*
 * Converts a member-modify reply to and from XML with root updatemanufacturemember and a single
 * status child. readFromXMLEvent walks StAX events and parses the status text as an int. The
 * nested response class keeps the parsed reply on the client side, while the nested model writes a
 * given reply through either writer type. Unlike the request writers, status is always written
 * because it is a primitive int.
 */
package com.zallenor.api.authenticationbroker;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class ManufactureMemberModifyResponseStaxUtil implements XMLStreamConstants{

	/**
	 * status starts at 0, so a document with no status element, or an empty one, gives 0. Text
	 * that is not a plain integer makes Integer.parseInt throw NumberFormatException, which is
	 * unchecked and escapes this method; " 1" with a leading space fails because parseInt does not
	 * trim.
	 */
	public static ManufactureMemberModifyResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		int _tempstatus = 0;
		XMLEvent e;

		while (xmler.hasNext()) {
			e = (XMLEvent) xmler.nextEvent();
			switch (e.getEventType()) {
			case XMLStreamConstants.START_ELEMENT:
				StartElement se = e.asStartElement();
				String element = se.getName().getLocalPart();
				if ("status".equals(element)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
					continue;
				}

				break;

			case XMLStreamConstants.END_ELEMENT:
				EndElement ee = e.asEndElement();
				String element1 = ee.getName().getLocalPart();
				// The reply shares its root name with the request, so this end tag marks the end
				// of the reply body.
				if ("updatemanufacturemember".equals(element1)) {
					return new ManufactureMemberModifyResponse(_tempstatus);
				}
				break;
			}
		}

		// A stream that ends early still returns a response, carrying 0 if no status was read.
		return new ManufactureMemberModifyResponse(_tempstatus);
	}

	public static class ManufactureMemberModifyResponseStaxResponse extends HttpClienletStaxResponse {

		/**
		 * rsp stays null until readFromXMLEvent has been called.
		 */
		ManufactureMemberModifyResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = ManufactureMemberModifyResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public ManufactureMemberModifyResponse getResponse() {
			return rsp;
		}
	}

	public static class ManufactureMemberModifyResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private ManufactureMemberModifyResponse model;

		public ManufactureMemberModifyResponseStaxModel(ManufactureMemberModifyResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ManufactureMemberModifyResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ManufactureMemberModifyResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}

	public static void writeToXMLStream(ManufactureMemberModifyResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("updatemanufacturemember");

		// Written unconditionally, so a default-built reply serialises as status 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	public static void writeToXMLEvent(ManufactureMemberModifyResponse model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("updatemanufacturemember"));

		StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());

		xmlew.add(StaxUtils.createEndElement("updatemanufacturemember"));
		xmlew.add(StaxUtils.createEndDocument());

	}

}
