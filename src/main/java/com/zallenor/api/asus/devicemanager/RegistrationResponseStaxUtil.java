/*
 * Converts a RegistrationResponse to and from XML under a registration root holding status,
 * errdesc and time elements. The reader scans StAX events by local name until the registration end
 * tag. The two writers emit the same children in the same order, always including status but
 * leaving out null strings. The nested model class exposes the writers through the response-model
 * contracts, and the nested response class exposes the reader to the HTTP client response class.
 */
package com.zallenor.api.asus.devicemanager;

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

public class RegistrationResponseStaxUtil implements XMLStreamConstants {

	public static class RegistrationResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private RegistrationResponse model;

		/**
		 * The response must be non-null, because both write methods call its getters.
		 */
		public RegistrationResponseStaxModel(RegistrationResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}

	public static class RegistrationResponseStaxResponse extends
			HttpClienletStaxResponse {
		RegistrationResponse rsp;

		/**
		 * Stores the parsed response, so getResponse returns null until this has run.
		 */
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = RegistrationResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public RegistrationResponse getResponse() {
			return rsp;
		}
	}

	public static RegistrationResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		int _tempstatus = 0;
		String _temperrdesc = null;
		String _temptime = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The status text is parsed with Integer.parseInt, so text 12 gives 12, while
				// non-numeric or space-padded text throws NumberFormatException out of the reader.
				// A missing or empty status element leaves the value at 0, the same as an explicit
				// 0.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					continue;
				}
				if ("errdesc".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temperrdesc = next.asCharacters().getData();
					continue;
				}
				if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temptime = next.asCharacters().getData();
					continue;
				}
				continue;
			}
			if (e.getEventType() == END_ELEMENT) {
				if ("registration".equals(e.asEndElement().getName()
						.getLocalPart()))
					break;
			}
		}
		return new RegistrationResponse(_tempstatus, _temperrdesc, _temptime);
	}

	public static void writeToXMLStream(RegistrationResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("registration");
		// Status is an int and so is always written, even when it is 0, unlike errdesc and time,
		// which are omitted when null.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement();
		if (model.getErrdesc() != null) {
			xmlsw.writeStartElement("errdesc");
			xmlsw.writeCharacters(APIUtils.toString(model.getErrdesc()));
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

	public static void writeToXMLEvent(RegistrationResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("registration"));
		// Here the int status is passed straight to the StaxUtils helper, whereas the stream
		// writer boxes it and converts it with APIUtils.toString.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getErrdesc() != null)
			StaxUtils.writeElementAndContent(xmlew, "errdesc",
					model.getErrdesc());
		if (model.getTime() != null)
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		xmlew.add(StaxUtils.createEndElement("registration"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
