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
 * Converts an AlterUserIdRequest to and from XML under the root element "alteruserid".
 */
public class AlterUserIdRequestStaxUtil implements XMLStreamConstants {

	/**
	 Read a XML Document containing the Nodes of the AlterUserIdRequest object.

	 @param xmler The XMLEventReader to read the document from
	 @returns A new instance of AlterUserIdRequest with its properties fullfilled
	*/
	public static AlterUserIdRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		String _tempnewuserid = null;
		String _tempdomain = null;
		// Default of 0 matches the model's field default.
		int _tempismailalsoupdated = 0;
		
		// Elements are accepted in any order; a duplicate element keeps the last value.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Only the first characters event is taken, so an empty element leaves the
					// field null.
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
					
				} else if ("newuserid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempnewuserid = next.asCharacters().getData();
					}
					
				} else if ("domain".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdomain = next.asCharacters().getData();
					}
					
				} else if ("ismailalsoupdated".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-integer text, including padded text, throws NumberFormatException.
						_tempismailalsoupdated = Integer.parseInt(next.asCharacters().getData());
					}
					
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the local name is compared, so namespace prefixes are ignored.
				if ("alteruserid".equals(name)) {
					break;
				}
			}
		}
		return new AlterUserIdRequest(
			_tempuserid,
			_tempnewuserid,
			_tempdomain,
			_tempismailalsoupdated
		);
	}
	
	/**
	 Write the contents of this object to a XML Document using and XMLStreamWriter

	 @param model The AlterUserIdRequest model to write to the document
	 @param xmlsw The XMLStreamWriter to write the document to
	*/
	public static void writeToXMLStream(AlterUserIdRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("alteruserid");
			// Null strings are skipped, so reading back restores null.
			if (model.getUserid()!=null) {
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
				xmlsw.writeEndElement();
			}
			if (model.getNewuserid()!=null) {
				xmlsw.writeStartElement("newuserid");
				xmlsw.writeCharacters(APIUtils.toString(model.getNewuserid()));
				xmlsw.writeEndElement();
			}
			if (model.getDomain()!=null) {
				xmlsw.writeStartElement("domain");
				xmlsw.writeCharacters(APIUtils.toString(model.getDomain()));
				xmlsw.writeEndElement();
			}
			// ismailalsoupdated is always written, even when 0.
			xmlsw.writeStartElement("ismailalsoupdated");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsmailalsoupdated()));
			xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 Write the contents of this object to a XML Document using and XMLEventWriter

	 @param model The AlterUserIdRequest model to write to the document
	 @param xmlew The XMLEventWriter to write the document to
	*/
	public static void writeToXMLEvent(AlterUserIdRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("alteruserid"));
			if (model.getUserid()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
			}
			if (model.getNewuserid()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "newuserid", model.getNewuserid());
			}
			if (model.getDomain()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "domain", model.getDomain());
			}
			// Keeps the same element order as writeToXMLStream.
			StaxUtils.writeElementAndContent(xmlew, "ismailalsoupdated", model.getIsmailalsoupdated());
		xmlew.add(StaxUtils.createEndElement("alteruserid"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 Implementation of StaxEventRequestModel that takes the result read from the input
	 */
	public static class AlterUserIdRequestStaxModel implements StaxRequestModel {
		private AlterUserIdRequest model;

		/**
		 * Each call replaces the stored model.
		 */
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = AlterUserIdRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public AlterUserIdRequest getModel() {
			return model;
		}
	}

	/**
	 Implementation of StaxEventRequest for HttpClienlet that takes a request model object before sending it to the server
	 */
	public static class AlterUserIdRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		AlterUserIdRequest req;

		/**
		 * Stores the reference; the request is serialized only when sending.
		 */
		public AlterUserIdRequestStaxRequest(AlterUserIdRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AlterUserIdRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AlterUserIdRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
