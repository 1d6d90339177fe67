/*
 * Converts a token validation request to and from XML with StAX, using the document
 * <validatemdtoken><token>…</token></validatemdtoken>. readFromXMLEvent parses it, while
 * writeToXMLStream and writeToXMLEvent emit the same shape through a cursor writer or an event
 * writer. The two nested classes hold no logic of their own: one stores the parsed request after
 * readXMLEvent, and the other carries a request and hands it to the matching writer. The format is
 * therefore defined only in the three static methods.
 */
package com.zallenor.api.metadata;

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

public class ValidateMDTokenRequestStaxUtil implements XMLStreamConstants {
	public static ValidateMDTokenRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException {
		ValidateMDTokenRequest model = null;
		XMLEvent e;
		String name;
		String token = null;
		
		// Consumes events until the closing validatemdtoken tag or the end of input. If no token
		// element is seen, token stays null, and a later token element overwrites an earlier one.
		while ( xmler.hasNext() ) {
			e = xmler.nextEvent();
			if ( e.getEventType() == XMLEvent.START_ELEMENT ) {
				name = e.asStartElement().getName().getLocalPart();
				if ( "token".equals(name) ) {
					// Only the single event right after the start tag is taken as the value, so an
					// empty <token/> leaves token null.
					if ( xmler.hasNext() ) {
						XMLEvent next = xmler.nextEvent();
						if ( next.isCharacters() )
							token = next.asCharacters().getData();
					}
				}
			} else if ( e.getEventType() == XMLEvent.END_ELEMENT ) {
				name = e.asEndElement().getName().getLocalPart();
				if ( "validatemdtoken".equals(name) ) {
					break;
				}
			}
		}
		
		model = new ValidateMDTokenRequest(token);
		
		return model;
	}
	
	public static void writeToXMLStream(ValidateMDTokenRequest model, XMLStreamWriter xmlsw)
		throws XMLStreamException {
		
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("validatemdtoken");

		// A null token drops the element entirely, so reading the output back yields null again
		// rather than an empty string.
		if ( model.getToken() != null ) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(ValidateMDTokenRequest model, XMLEventWriter xmlew)
		throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("validatemdtoken"));
		if ( model.getToken() != null ) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		xmlew.add(StaxUtils.createEndElement("validatemdtoken"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class ValidateMDTokenRequestStaxModel implements StaxRequestModel {
		private ValidateMDTokenRequest model;
		
		public void readXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
			
			model = ValidateMDTokenRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public ValidateMDTokenRequest getModel() {
			return model;
		}
	}
	
	public static class ValidateMDTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ValidateMDTokenRequest req;
		
		public ValidateMDTokenRequestStaxRequest(ValidateMDTokenRequest req) {
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException {

			ValidateMDTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		
		public void writeToXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException {

			ValidateMDTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
