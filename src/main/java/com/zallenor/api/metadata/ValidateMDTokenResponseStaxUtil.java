/*
 * Handles the same reply format as ValidateMDTokenResponseHelper, wired into the HTTP client
 * framework. readFromXMLEvent parses <validatemdtoken><status>n</status></validatemdtoken>, and
 * the two writers emit it through a cursor or event writer. ValidateMDTokenResponseStaxResponse
 * stores the parsed reply when readFromXMLEvent is called on it. ValidateMDTokenResponseStaxModel
 * carries a reply and passes it to the matching writer.
 */
package com.zallenor.api.metadata;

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

public class ValidateMDTokenResponseStaxUtil implements XMLStreamConstants {
	public static ValidateMDTokenResponse readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException {
		ValidateMDTokenResponse modelrsp = null;
		XMLEvent e;
		String name;
		int status = 0;
		
		// Stops at the closing validatemdtoken tag or the end of input. A missing status leaves 0,
		// and text such as "abc" makes Integer.parseInt throw NumberFormatException.
		while ( xmler.hasNext() ) {
			e = xmler.nextEvent();
			if ( e.getEventType() == XMLEvent.START_ELEMENT ) {
				name = e.asStartElement().getName().getLocalPart();
				if ( "status".equals(name) ) {
					if ( xmler.hasNext() ) {
						XMLEvent next = xmler.nextEvent();
						if ( next.isCharacters() )
							status = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if ( e.getEventType() == XMLEvent.END_ELEMENT ) {
				name = e.asEndElement().getName().getLocalPart();
				if ( "validatemdtoken".equals(name) ) {
					break;
				}
			}
		}
		
		modelrsp = new ValidateMDTokenResponse(status);
		
		return modelrsp;
	}
	
	public static void writeToXMLStream(ValidateMDTokenResponse model, XMLStreamWriter xmlsw)
		throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("validatemdtoken");

		// Unlike the request's token, status is always written, so a reply with status 0 still
		// contains <status>0</status>.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Nothing is flushed here, in contrast to the helper's saveToXMLEventWriter, so output may
	 * stay buffered until the caller flushes or closes the writer.
	 */
	public static void writeToXMLEvent(ValidateMDTokenResponse model, XMLEventWriter xmlew)
		throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("validatemdtoken"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("validatemdtoken"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class ValidateMDTokenResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent runs, so getResponse returns null if it is called first.
		 */
		ValidateMDTokenResponse rsp;
		
		public void readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
			
			rsp = ValidateMDTokenResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public ValidateMDTokenResponse getResponse() {
			return rsp;
		}
	}
	
	public static class ValidateMDTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private ValidateMDTokenResponse model;
		
		/**
		 * The reply is held by reference and written out on each writeXMLStream or writeXMLEvent
		 * call.
		 */
		public ValidateMDTokenResponseStaxModel(ValidateMDTokenResponse model) {
			this.model = model;
		}
		
		public void writeXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException {
			ValidateMDTokenResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		
		public void writeXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException {
			ValidateMDTokenResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
