/*
 * Converts a UserBindToDevice_UpdateResponse to and from XML. It uses the same root name,
 * "userbindtodevice_update", as the request. The reader gathers status and time until that root
 * closes. Both writers emit status and then time, skipping time when it is null. The nested
 * response type reads a document into a response for client code. The nested model type wraps a
 * response so that it can be written out.
 */
package com.brireria.client.asus_aae;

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

public class UserBindToDevice_UpdateResponseStaxUtil implements
		XMLStreamConstants {

	/**
	 * Only the first event after a start tag is read, as in the request reader. If status is
	 * missing, the result is 0, which cannot be told apart from an explicit 0.
	 */
	@SuppressWarnings("unchecked")
	public static UserBindToDevice_UpdateResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _temptime = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt is strict: "200" gives 200, while " 200" or an
							// empty string throws NumberFormatException out of this method.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("time".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// A repeated time element overwrites the earlier one.
							_temptime = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("userbindtodevice_update".equals(name)) {
					break;
				}
			}
		}
		return new UserBindToDevice_UpdateResponse(_tempstatus,_temptime);
	}

	/**
	 * status is always written because an int has no null; time is written only when it is
	 * non-null.
	 */
	public static void writeToXMLStream(UserBindToDevice_UpdateResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("userbindtodevice_update");

		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(UserBindToDevice_UpdateResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("userbindtodevice_update"));

		// Writes the int status as element content; as with the stream writer, this element is
		// always present.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}

		xmlew.add(StaxUtils.createEndElement("userbindtodevice_update"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * rsp stays null until the framework calls readFromXMLEvent; getResponse before then returns
	 * null.
	 */
	public static class UserBindToDevice_UpdateResponseStaxResponse extends
			HttpClienletStaxResponse {

		UserBindToDevice_UpdateResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = UserBindToDevice_UpdateResponseStaxUtil
					.readFromXMLEvent(xmler);
		}

		public UserBindToDevice_UpdateResponse getResponse() {
			return rsp;
		}
	}

	/**
	 * Wraps the response passed at construction; the stream and event writers both delegate to the
	 * static methods above.
	 */
	public static class UserBindToDevice_UpdateResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private UserBindToDevice_UpdateResponse model;

		public UserBindToDevice_UpdateResponseStaxModel(
				UserBindToDevice_UpdateResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			UserBindToDevice_UpdateResponseStaxUtil.writeToXMLStream(model,
					xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			UserBindToDevice_UpdateResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
