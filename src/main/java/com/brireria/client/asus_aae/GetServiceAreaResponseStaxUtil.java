/*
 * Converts GetServiceAreaResponse to and from XML rooted at getservicearea, with status,
 * servicearea and time children. readFromXMLEvent is what the client uses through
 * GetServiceAreaResponseStaxResponse when AaeAPI.getServiceArea parses a reply. The two write
 * methods and GetServiceAreaResponseStaxModel produce the same document for the side that sends
 * responses.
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

/**
 * @ClassName: GetServiceAreaResponseStaxUtil
 * @Description: <pre>GetServiceAreaResponseStaxUtil@modelware
 * </pre>
 */
public class GetServiceAreaResponseStaxUtil implements XMLStreamConstants {

	public static GetServiceAreaResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {

		// Status defaults to 0, so a reply with no status element reads as success and
		// AaeAPI.getServiceArea returns it without throwing.
		int _tempstatus = 0;
		String _tempservicearea = null;
		String _temptime = null;

		// Same scan as the request reader: match by local name, ignore other elements, stop at the
		// closing getservicearea tag.
		while (xmler.hasNext()) {

			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {

				String name = e.asStartElement().getName().getLocalPart();

				if ("status".equals(name)) {

					if (xmler.hasNext()) {

						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {

							// The raw text goes straight to Integer.parseInt: "3" gives 3, while
							// non-numeric or space-padded text throws NumberFormatException, which
							// is unchecked and not an XMLStreamException.
							_tempstatus = Integer.parseInt(next.asCharacters()
									.getData());

						}
					}

				} else if ("servicearea".equals(name)) {

					if (xmler.hasNext()) {

						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {

							_tempservicearea = next.asCharacters().getData();

						}
					}

				} else if ("time".equals(name)) {

					if (xmler.hasNext()) {

						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {

							_temptime = next.asCharacters().getData();

						}
					}

				}

			} else if (e.getEventType() == END_ELEMENT) {

				if ("getservicearea".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}

		return new GetServiceAreaResponse(
				_tempstatus,
				_tempservicearea,
				_temptime);
	}

	/**
	 * The root name is the same as in the request, so request and reply documents share it.
	 */
	public static void writeToXMLStream(GetServiceAreaResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getservicearea");

		// Status is always written because an int cannot be null, so a written 0 and a missing
		// status element read back the same.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		// Servicearea and time are written only when non-null, so a null stays null on the reading
		// side.
		if (model.getServicearea() != null) {
			xmlsw.writeStartElement("servicearea");
			xmlsw.writeCharacters(APIUtils.toString(model.getServicearea()));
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

	public static void writeToXMLEvent(GetServiceAreaResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getservicearea"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		if (model.getServicearea() != null) {
			StaxUtils.writeElementAndContent(xmlew, "servicearea",
					model.getServicearea());
		}

		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}

		xmlew.add(StaxUtils.createEndElement("getservicearea"));
		xmlew.add(StaxUtils.createEndDocument());

	}

	/**
	 * Client-side holder: the HTTP layer calls readFromXMLEvent on it, and getResponse returns
	 * null if that has not happened.
	 */
	public static class GetServiceAreaResponseStaxResponse extends
			HttpClienletStaxResponse {

		GetServiceAreaResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = GetServiceAreaResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetServiceAreaResponse getResponse() {
			return rsp;
		}

	}

	/**
	 * Sending side: wraps one response so it can be written to a reply through either the cursor
	 * or the event API.
	 */
	public static class GetServiceAreaResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {

		private GetServiceAreaResponse model;

		public GetServiceAreaResponseStaxModel(GetServiceAreaResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetServiceAreaResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetServiceAreaResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}

}
