/*
 * Converts an update-user-id request to and from XML with root element updateuserid and optional
 * account and newuserid children. readFromXMLEvent pulls events until that root closes and builds
 * the request. The two write methods produce the same document, one through a stream writer and
 * one through an event writer. The nested request class wraps a request for the client side and
 * hands it to the writers. The nested model class fills itself on the server side by calling the
 * reader.
 */
package com.zallenor.api.serviceportal;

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

/**
 *    UpdateUserIdRequest STAX Util Class
 */
public class UpdateUserIdRequestStaxUtil implements XMLStreamConstants {

	/**
	 *    UpdateUserIdRequest Read From XMLEvent
	 * @throws XMLStreamException
	 */
	public static UpdateUserIdRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Both stay null unless their element appears with text, so an absent or empty child
		// yields a null field; a repeated child keeps the last value.
		Long _tempaccount = null;
		String _tempnewuserid = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Only the single event after the start tag is read: for <account>42</account>
				// that is the text "42", giving 42L, while non-numeric text makes Long.parseLong
				// throw NumberFormatException.
				if ("account".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempaccount = Long.parseLong(next.asCharacters().getData());
					}
					// The continue skips the end-element check, which does no harm because the
					// event just consumed belongs to a child, not to the root.
					continue;
				}
				if ("newuserid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempnewuserid = next.asCharacters().getData();
					}
					continue;
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Stops at the root's closing tag; without one the loop runs to the end of the
				// stream, and elements with other names are ignored.
				if("updateuserid".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		return new UpdateUserIdRequest(_tempaccount, _tempnewuserid);

	}

	/**
	 *    UpdateUserIdRequest Send to Stream Writer
	 * @throws XMLStreamException
	 */
	public static void writeToXMLStream(UpdateUserIdRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("updateuserid");
		// Null fields are left out entirely, so reading the output back restores them as null.
		if (model.getAccount() != null) {
			xmlsw.writeStartElement("account");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
			xmlsw.writeEndElement();
		}
		if (model.getNewuserid() != null) {
			xmlsw.writeStartElement("newuserid");
			xmlsw.writeCharacters(APIUtils.toString(model.getNewuserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 *    UpdateUserIdRequest Write to XMLEvent
	 * @throws XMLStreamException
	 */
	public static void writeToXMLEvent(UpdateUserIdRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updateuserid"));
		if (model.getAccount() != null) {
			StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
		}
		if (model.getNewuserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "newuserid", model.getNewuserid());
		}
		xmlew.add(StaxUtils.createEndElement("updateuserid"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * The wrapped request must be non-null when either send method runs, because the writers call
	 * its getters.
	 */
	public static class UpdateUserIdRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		UpdateUserIdRequest req;
		public UpdateUserIdRequestStaxRequest(UpdateUserIdRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UpdateUserIdRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			UpdateUserIdRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 *    UpdateUserIdRequest STAX Server Model Class
	 */
	public static class UpdateUserIdRequestStaxModel implements StaxRequestModel {		
		private UpdateUserIdRequest model;
	
		/**
		 * getModel returns null until this has run.
		 */
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = UpdateUserIdRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public UpdateUserIdRequest getModel() {
			return model;
		}
	}
}
