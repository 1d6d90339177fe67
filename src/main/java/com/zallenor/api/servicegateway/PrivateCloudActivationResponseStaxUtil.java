/*
 * Converts a PrivateCloudActivationResponse to and from XML that has a privatecloudactivation root
 * holding one status child. The reader scans events until that root closes and builds the response
 * from the last status it parsed. The stream writer and the event writer emit the same document.
 * The nested classes connect these static methods to the HTTP client's response type and to the
 * response-model interfaces.
 */
package com.zallenor.api.servicegateway;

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

public class PrivateCloudActivationResponseStaxUtil implements XMLStreamConstants {
	public static PrivateCloudActivationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Stays 0 when no status element is seen or the element has no text, because an empty
		// status tag is followed by its end event rather than by characters.
		int _tempstatus = 0;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				// Matching uses only the local name, so a status element at any depth or with any
				// namespace prefix is taken, and a later one overwrites an earlier one.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();

					if (next.isCharacters()) {
						// Text that is not a plain decimal integer, for example " 5" with a
						// leading space, makes Integer.parseInt throw NumberFormatException out of
						// this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if ((e.getEventType() == XMLStreamConstants.END_ELEMENT)) {
				String name = e.asEndElement().getName().getLocalPart();

				// Stopping here leaves any events after the root unread for the caller; if the
				// input ends first, the loop exits and the default status is used.
				if ("privatecloudactivation".equals(name)) {
					break;
				}
			}
		}

		return new PrivateCloudActivationResponse(_tempstatus);
	}

	public static void writeToXMLStream(PrivateCloudActivationResponse model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("privatecloudactivation");
		{
			xmlsw.writeStartElement("status");
			// status is a primitive int, so this element is written for every model.
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(PrivateCloudActivationResponse model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("privatecloudactivation"));

		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));

		xmlew.add(StaxUtils.createEndElement("privatecloudactivation"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class PrivateCloudActivationResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run; getResponse returns it as is.
		 */
		PrivateCloudActivationResponse rsp;

		public PrivateCloudActivationResponseStaxResponse() {

		}

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = PrivateCloudActivationResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public PrivateCloudActivationResponse getResponse() {
			return rsp;
		}
	}

	public static class PrivateCloudActivationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private PrivateCloudActivationResponse model;

		public PrivateCloudActivationResponseStaxModel(PrivateCloudActivationResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			PrivateCloudActivationResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			PrivateCloudActivationResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
