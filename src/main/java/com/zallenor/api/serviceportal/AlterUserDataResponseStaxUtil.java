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
 * Converts an AlterUserDataResponse to and from XML; its root is "alteruserdata", the same name
 * the request uses.
 */
public class AlterUserDataResponseStaxUtil implements XMLStreamConstants {

	/**
	 Read a XML Document containing the Nodes of the AlterUserDataResponse object.

	 @param xmler The XMLEventReader to read the document from
	 @returns A new instance of AlterUserDataResponse with its properties fullfilled
	*/
	public static AlterUserDataResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// A document with no status element yields status 0.
		int _tempstatus = 0;
		
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// Whitespace or non-numeric text makes parseInt throw NumberFormatException.
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Reading stops at the root end tag, leaving later events for the caller.
				if ("alteruserdata".equals(name)) {
					break;
				}
			}
		}
		return new AlterUserDataResponse(
			_tempstatus
		);
	}
	
	/**
	 Write the contents of this object to a XML Document using and XMLStreamWriter

	 @param model The AlterUserDataResponse model to write to the document
	 @param xmlsw The XMLStreamWriter to write the document to
	*/
	public static void writeToXMLStream(AlterUserDataResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("alteruserdata");
			xmlsw.writeStartElement("status");
			// The status is always written, because an int cannot be absent.
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 Write the contents of this object to a XML Document using and XMLEventWriter

	 @param model The AlterUserDataResponse model to write to the document
	 @param xmlew The XMLEventWriter to write the document to
	*/
	public static void writeToXMLEvent(AlterUserDataResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("alteruserdata"));
			// Element names must match those in readFromXMLEvent for round trips to work.
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("alteruserdata"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 Implementation of StaxEventResponseModel that takes the object to send to the server
	 */
	public static class AlterUserDataResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private AlterUserDataResponse model;

		public AlterUserDataResponseStaxModel(AlterUserDataResponse model) {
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
	public static class AlterUserDataResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has been called.
		 */
		AlterUserDataResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = AlterUserDataResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AlterUserDataResponse getResponse() {
			return rsp;
		}
	}
}
