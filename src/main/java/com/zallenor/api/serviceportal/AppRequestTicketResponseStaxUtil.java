/*
 * Serialises and parses AppRequestTicketResponse as XML with a status child and an optional
 * appticket child. The root is named apprequestticket, the same root name the request uses.
 * readFromXMLEvent walks events to that root's end tag and builds the response, and the stream and
 * event writers produce matching documents. The nested response class lets an HTTP client read a
 * reply into this type, and the nested model class wraps a response so it can be written through
 * either writer.
 */
package com.zallenor.api.serviceportal;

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

public class AppRequestTicketResponseStaxUtil implements
		javax.xml.stream.XMLStreamConstants {
	/**
	 * Missing elements keep their defaults, status 0 and appticket null. Status text "200" becomes
	 * 200 through Integer.parseInt, while non-numeric text throws NumberFormatException out of
	 * this method. Because the root name matches the request's root, a request document read here
	 * gives status 0 and a null ticket rather than an error, since its userid and password
	 * elements are ignored.
	 */
	public static AppRequestTicketResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String name;
		XMLEvent e;
		XMLEvent next;
		int _tempstatus = 0;
		String _tempappticket = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				} else if ("appticket".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempappticket = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("apprequestticket".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}
		return new AppRequestTicketResponse(_tempstatus, _tempappticket);
	}

	public static void writeToXMLStream(AppRequestTicketResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("apprequestticket");
		// Status is an int and is therefore always written, unlike appticket, which is skipped
		// when null.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getAppticket() != null) {
			xmlsw.writeStartElement("appticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getAppticket()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AppRequestTicketResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("apprequestticket"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getAppticket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "appticket",
					model.getAppticket());
		}
		xmlew.add(StaxUtils.createEndElement("apprequestticket"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class AppRequestTicketResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent runs; getResponse returns whatever the last parse produced.
		 */
		AppRequestTicketResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = AppRequestTicketResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AppRequestTicketResponse getResponse() {
			return rsp;
		}
	}

	public static class AppRequestTicketResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private AppRequestTicketResponse model;

		public AppRequestTicketResponseStaxModel(
				AppRequestTicketResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			AppRequestTicketResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			AppRequestTicketResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
