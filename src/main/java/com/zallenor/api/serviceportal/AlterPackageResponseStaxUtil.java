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
 * Converts an AlterPackageResponse to and from an XML document whose root element is
 * "alterpackage" with one "status" child.
 */
public class AlterPackageResponseStaxUtil implements XMLStreamConstants {

	/**
	 Read a XML Document containing the Nodes of the AlterPackageResponse object.

	 @param xmler The XMLEventReader to read the document from
	 @returns A new instance of AlterPackageResponse with its properties fullfilled
	*/
	public static AlterPackageResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Stays 0 when no status element is read, so a missing status yields a response with
		// status 0.
		int _tempstatus = 0;
		
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The hasNext check keeps a document that ends right after the start tag from
				// throwing here; the status is then left at its default.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Only the first characters event after the start tag is parsed; an empty
					// element yields an end event instead, so the default is kept.
					if (next.isCharacters()) {
						// Throws NumberFormatException on non-numeric or surrounding-whitespace
						// text such as " 7 ", since parseInt does not trim.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Stops at the root's end tag so events after it stay unread; any other end tag
				// just continues the loop.
				if ("alterpackage".equals(name)) {
					break;
				}
			}
		}
		return new AlterPackageResponse(
			_tempstatus
		);
	}
	
	/**
	 Write the contents of this object to a XML Document using and XMLStreamWriter

	 @param model The AlterPackageResponse model to write to the document
	 @param xmlsw The XMLStreamWriter to write the document to
	*/
	public static void writeToXMLStream(AlterPackageResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// The stream writer emits the XML declaration itself, so the caller must not have started
		// the document already.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("alterpackage");
			xmlsw.writeStartElement("status");
			// Status is a primitive int and is always written, even when it is 0.
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 Write the contents of this object to a XML Document using and XMLEventWriter

	 @param model The AlterPackageResponse model to write to the document
	 @param xmlew The XMLEventWriter to write the document to
	*/
	public static void writeToXMLEvent(AlterPackageResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("alterpackage"));
			// The event path writes the same elements as the stream path; both must keep the
			// "alterpackage" and "status" names that readFromXMLEvent expects.
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("alterpackage"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 Implementation of StaxEventResponseModel that takes the object to send to the server
	 */
	public static class AlterPackageResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private AlterPackageResponse model;

		public AlterPackageResponseStaxModel(AlterPackageResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}

	/**
	 Implementation of StaxEventResponse for HttpClienlet that takes a response model object after reading it from the server
	 */
	public static class AlterPackageResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run.
		 */
		AlterPackageResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = AlterPackageResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AlterPackageResponse getResponse() {
			return rsp;
		}
	}
}
