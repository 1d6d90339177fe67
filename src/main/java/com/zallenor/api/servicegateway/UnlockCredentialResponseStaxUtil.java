/*
 * Converts UnlockCredentialResponse to and from XML with an unlockcredential root that holds a
 * status element. Unlike the request's user id, status is an int and is always written. The nested
 * StaxResponse lets an HTTP client parse a reply into a response object. The nested StaxModel lets
 * the answering side write a response by either the stream or the event path.
 */
package com.zallenor.api.servicegateway;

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

public class UnlockCredentialResponseStaxUtil implements XMLStreamConstants{
	/**
	 * A missing status element leaves the result at 0, so an explicit 0 and an absent status give
	 * the same object.
	 */
	public static UnlockCredentialResponse readFromXMLEvent( XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e;
		String elementname;
		int _tempstatus = 0;

		while ( xmler.hasNext()) {
			e = xmler.nextEvent();

			if ( e.getEventType() == START_ELEMENT) {
				elementname = e.asStartElement().getName().getLocalPart();

				if ( "status".equals( elementname) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();

					if ( next.isCharacters()) {
						// Text that is not a plain integer, such as " 1" with a leading space,
						// makes Integer.parseInt throw NumberFormatException, which propagates out
						// of this method. An empty status element consumes its own end tag and
						// keeps 0.
						_tempstatus = Integer.parseInt( next.asCharacters().getData());
					}
				}
			}else if ( e.getEventType() == END_ELEMENT) {
				elementname = e.asEndElement().getName().getLocalPart();

				if ( "unlockcredential".equals( elementname)) {
					break;
				}
			}
		}
		return new UnlockCredentialResponse(_tempstatus);
	}

	public static void writeToXMLStream( UnlockCredentialResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument( "utf-8","1.0");
		xmlsw.writeStartElement( "unlockcredential");
		xmlsw.writeStartElement( "status");
		// Status is a primitive and is written even when 0, giving for example
		// <unlockcredential><status>0</status></unlockcredential>.
		xmlsw.writeCharacters( APIUtils.toString( model.getStatus()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Produces the same document as writeToXMLStream from StaxUtils events, so the two must be
	 * kept in step.
	 */
	public static void writeToXMLEvent( UnlockCredentialResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("unlockcredential"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());

		xmlew.add(StaxUtils.createEndElement("unlockcredential"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class UnlockCredentialResponseStaxResponse extends HttpClienletStaxResponse {
		UnlockCredentialResponse	rsp;

		public UnlockCredentialResponseStaxResponse() {
		}

		@Override
		public void readFromXMLEvent( XMLEventReader xmler) throws XMLStreamException {
			rsp = UnlockCredentialResponseStaxUtil.readFromXMLEvent( xmler);
		}

		/**
		 * Null until readFromXMLEvent has been called.
		 */
		public UnlockCredentialResponse getResponse() {
			return rsp;
		}
	}

	public static class UnlockCredentialResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private UnlockCredentialResponse model;

		public UnlockCredentialResponseStaxModel(UnlockCredentialResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream( XMLStreamWriter xmlsw) throws XMLStreamException {
			UnlockCredentialResponseStaxUtil.writeToXMLStream(model,xmlsw);
		}

		@Override
		public void writeXMLEvent( XMLEventWriter xmlew) throws XMLStreamException {
			UnlockCredentialResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
