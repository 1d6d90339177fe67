/*
 * Converts a validate-ticket request to and from XML with root element validateticket and an
 * optional ticket child. The reader walks events until the root closes and builds the request, and
 * the stream and event writers produce the same document. The nested request class hands a request
 * to those writers on the client side. The nested model class calls the reader on the server side
 * and keeps the result.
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
 *    ValidateTicketRequest STAX Util Class
 */
public class ValidateTicketRequestStaxUtil implements XMLStreamConstants {

	/**
	 *    ValidateTicketRequest Read From XMLEvent
	 * @throws XMLStreamException
	 */
	public static ValidateTicketRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Remains null when no ticket element appears or it has no text; if ticket repeats, the
		// last value wins.
		String _tempticket = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("ticket".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Only the first event after the start tag is taken, and the text is kept as
					// is, without trimming.
					if (next.isCharacters()) {
						_tempticket = next.asCharacters().getData();
					}
					continue;
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Other elements are skipped; the loop ends at the root's closing tag or when the
				// stream runs out.
				if("validateticket".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		return new ValidateTicketRequest(_tempticket);

	}

	/**
	 *    ValidateTicketRequest Send to Stream Writer
	 * @throws XMLStreamException
	 */
	public static void writeToXMLStream(ValidateTicketRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("validateticket");
		// A null ticket omits the child, giving an empty validateticket element that reads back as
		// null.
		if (model.getTicket() != null) {
			xmlsw.writeStartElement("ticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getTicket()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 *    ValidateTicketRequest Write to XMLEvent
	 * @throws XMLStreamException
	 */
	public static void writeToXMLEvent(ValidateTicketRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("validateticket"));
		if (model.getTicket() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ticket", model.getTicket());
		}
		xmlew.add(StaxUtils.createEndElement("validateticket"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * The wrapped request must be non-null when sending, since the writers read its ticket.
	 */
	public static class ValidateTicketRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ValidateTicketRequest req;
		public ValidateTicketRequestStaxRequest(ValidateTicketRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ValidateTicketRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ValidateTicketRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 *    ValidateTicketRequest STAX Server Model Class
	 */
	public static class ValidateTicketRequestStaxModel implements StaxRequestModel {		
		private ValidateTicketRequest model;
	
		/**
		 * getModel returns null until this has run.
		 */
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = ValidateTicketRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public ValidateTicketRequest getModel() {
			return model;
		}
	}
}
