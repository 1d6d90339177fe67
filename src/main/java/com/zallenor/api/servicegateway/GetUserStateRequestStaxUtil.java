/*
 * Converts GetUserStateRequest to and from a getuserstate XML element with StAX. readFromXMLEvent
 * pulls events until the closing getuserstate tag and fills the three fields from their child
 * elements. writeToXMLStream and writeToXMLEvent emit the same element through a cursor writer or
 * an event writer, skipping null fields. The two nested classes connect these methods to the HTTP
 * layer: one wraps a request to be sent, the other parses an incoming one and keeps the result.
 */
package com.zallenor.api.servicegateway;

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

public class GetUserStateRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the getuserstate end tag or the end of input, so it may start before or after
	 * the opening tag; unknown elements are skipped and a repeated element overwrites the earlier
	 * value.
	 */
	public static GetUserStateRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		XMLEvent e = null;
		String _tempuserid = null;
		String _tempserviceid = null;
		String _temptime = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Consumes the event right after the start tag and takes it as the value only if
				// it is character data; an empty <userid/> gives an end tag instead, so the field
				// stays null.
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
					continue;
				}
				if ("serviceid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempserviceid = next.asCharacters().getData();
					}
					continue;
				}
				if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptime = next.asCharacters().getData();
					}
					continue;
				}
			}
			if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("getuserstate".equals(name)) {
					break;
				}
			}
		}
		return new GetUserStateRequest(_tempuserid, _tempserviceid, _temptime);
	}

	public static void writeToXMLStream(GetUserStateRequest model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		// Opens, and at the end closes, a complete UTF-8 document around the single getuserstate
		// element.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getuserstate");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getServiceid() != null) {
			xmlsw.writeStartElement("serviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getServiceid()));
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

	public static void writeToXMLEvent(GetUserStateRequest model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getuserstate"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());
		}
		if (model.getServiceid() != null) {
			StaxUtils.writeElementAndContent(xmlew,"serviceid", model.getServiceid());
		}
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew,"time", model.getTime());
		}
		xmlew.add(StaxUtils.createEndElement("getuserstate"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetUserStateRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		GetUserStateRequest req;

		/**
		 * Keeps the given request by reference; it is serialized only when a write method runs, so
		 * changes made to it before then are included.
		 */
		public GetUserStateRequestStaxRequest(GetUserStateRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetUserStateRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetUserStateRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class GetUserStateRequestStaxModel implements
			StaxRequestModel {

		private GetUserStateRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			// getModel returns null until this has run once.
			model = GetUserStateRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetUserStateRequest getModel() {
			return model;
		}

	}
}
