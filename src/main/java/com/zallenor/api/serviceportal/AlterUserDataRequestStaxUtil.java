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
 * Converts an AlterUserDataRequest to and from XML under the root element "alteruserdata".
 */
public class AlterUserDataRequestStaxUtil implements XMLStreamConstants {

	/**
	 Read a XML Document containing the Nodes of the AlterUserDataRequest object.

	 @param xmler The XMLEventReader to read the document from
	 @returns A new instance of AlterUserDataRequest with its properties fullfilled
	*/
	public static AlterUserDataRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		String _tempisnewssubscribed = null;
		// Default of 1 matches the model's field default, so an absent element round-trips
		// unchanged.
		int _tempcallbyasus = 1;
		String _templanguage = null;
		
		// Elements may come in any order; a repeated element overwrites the earlier value, and
		// unknown elements are skipped.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// An empty element such as <userid/> gives no characters event, so the field
					// stays null rather than becoming "".
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
					
				} else if ("isnewssubscribed".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisnewssubscribed = next.asCharacters().getData();
					}
					
				} else if ("callbyasus".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Throws NumberFormatException on text that is not a plain integer.
						_tempcallbyasus = Integer.parseInt(next.asCharacters().getData());
					}
					
				} else if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templanguage = next.asCharacters().getData();
					}
					
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Any nested element also named "alteruserdata" would end reading early, since
				// only the local name is compared.
				if ("alteruserdata".equals(name)) {
					break;
				}
			}
		}
		return new AlterUserDataRequest(
			_tempuserid,
			_tempisnewssubscribed,
			_tempcallbyasus,
			_templanguage
		);
	}
	
	/**
	 Write the contents of this object to a XML Document using and XMLStreamWriter

	 @param model The AlterUserDataRequest model to write to the document
	 @param xmlsw The XMLStreamWriter to write the document to
	*/
	public static void writeToXMLStream(AlterUserDataRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("alteruserdata");
			// Null strings are omitted, so the reader sees no element and restores null.
			if (model.getUserid()!=null) {
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
				xmlsw.writeEndElement();
			}
			if (model.getIsnewssubscribed()!=null) {
				xmlsw.writeStartElement("isnewssubscribed");
				xmlsw.writeCharacters(APIUtils.toString(model.getIsnewssubscribed()));
				xmlsw.writeEndElement();
			}
			// callbyasus is an int and is always written.
			xmlsw.writeStartElement("callbyasus");
			xmlsw.writeCharacters(APIUtils.toString(model.getCallbyasus()));
			xmlsw.writeEndElement();
			if (model.getLanguage()!=null) {
				xmlsw.writeStartElement("language");
				xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
				xmlsw.writeEndElement();
			}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 Write the contents of this object to a XML Document using and XMLEventWriter

	 @param model The AlterUserDataRequest model to write to the document
	 @param xmlew The XMLEventWriter to write the document to
	*/
	public static void writeToXMLEvent(AlterUserDataRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("alteruserdata"));
			if (model.getUserid()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
			}
			if (model.getIsnewssubscribed()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "isnewssubscribed", model.getIsnewssubscribed());
			}
			// Must stay in step with writeToXMLStream so both paths produce the same document.
			StaxUtils.writeElementAndContent(xmlew, "callbyasus", model.getCallbyasus());
			if (model.getLanguage()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
			}
		xmlew.add(StaxUtils.createEndElement("alteruserdata"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 Implementation of StaxEventRequestModel that takes the result read from the input
	 */
	public static class AlterUserDataRequestStaxModel implements StaxRequestModel {
		private AlterUserDataRequest model;

		/**
		 * Replaces any earlier model on each call.
		 */
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = AlterUserDataRequestStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Null until readXMLEvent has run.
		 */
		public AlterUserDataRequest getModel() {
			return model;
		}
	}

	/**
	 Implementation of StaxEventRequest for HttpClienlet that takes a request model object before sending it to the server
	 */
	public static class AlterUserDataRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		AlterUserDataRequest req;

		/**
		 * Holds the given request by reference; changes made before sending are included.
		 */
		public AlterUserDataRequestStaxRequest(AlterUserDataRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AlterUserDataRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AlterUserDataRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
