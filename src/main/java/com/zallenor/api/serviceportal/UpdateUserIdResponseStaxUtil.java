/*
 * Converts an update-user-id response to and from XML, using the same updateuserid root as the
 * request with a single status child. The reader builds the response from events up to that root's
 * closing tag. The two writers emit the same document through a stream writer or an event writer.
 * The nested response class parses a reply on the client side, and the nested model class writes a
 * given response on the server side.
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

/**
 *    UpdateUserIdResponse STAX Util Class
 */
public class UpdateUserIdResponseStaxUtil implements XMLStreamConstants {

	/**
	 *    UpdateUserIdResponse Read From XMLEvent
	 * @throws XMLStreamException
	 */
	public static UpdateUserIdResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Stays 0 when no status element or no text follows it, so a missing status reads the same
		// as an explicit 0.
		int _tempstatus = 0;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// For <status>3</status> the text "3" parses to 3; text that is not an int
					// throws NumberFormatException.
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if("updateuserid".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		return new UpdateUserIdResponse(_tempstatus);

	}

	/**
	 *    UpdateUserIdResponse Send to Stream Writer
	 * @throws XMLStreamException
	 */
	public static void writeToXMLStream(UpdateUserIdResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("updateuserid");
		// Status is an int, so unlike the request's fields it is always written.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 *    UpdateUserIdResponse Write to XMLEvent
	 * @throws XMLStreamException
	 */
	public static void writeToXMLEvent(UpdateUserIdResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updateuserid"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("updateuserid"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class UpdateUserIdResponseStaxResponse extends HttpClienletStaxResponse {
		UpdateUserIdResponse rsp;
		public UpdateUserIdResponseStaxResponse() {
		}

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// Until this runs, getResponse returns null.
			rsp = UpdateUserIdResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public UpdateUserIdResponse getResponse() {
			return rsp;
		}
	}

	/**
	 *    UpdateUserIdResponse STAX Server Model Class
	 */
	public static class UpdateUserIdResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {		
		private UpdateUserIdResponse model;
	
		/**
		 * The model must be non-null when a write method runs, since both writers call getStatus
		 * on it.
		 */
		public UpdateUserIdResponseStaxModel(UpdateUserIdResponse model) {
			this.model = model;
		}
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UpdateUserIdResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			UpdateUserIdResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
