/*
 * Converts UnlockCredentialRequest to and from an XML document whose root is unlockcredential,
 * with an optional userid child. Reading walks StAX events until the root element closes. Writing
 * has two paths that produce the same structure, one for XMLStreamWriter and one for
 * XMLEventWriter. The nested StaxRequest wraps a request so an HTTP client can serialize it by
 * either path, and the nested StaxModel parses an incoming request into a model.
 */
package com.zallenor.api.servicegateway;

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

public class UnlockCredentialRequestStaxUtil implements XMLStreamConstants{
	/**
	 * Reads until the unlockcredential end tag or the end of input and skips any other element.
	 * The result's user id stays null if no userid text is found.
	 */
	public static UnlockCredentialRequest readFromXMLEvent( XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e;
		String elementname;
		String _tempuserid = null;

		while ( xmler.hasNext()) {
			e = xmler.nextEvent();

			if ( e.getEventType() == START_ELEMENT) {
				elementname = e.asStartElement().getName().getLocalPart();

				if ( "userid".equals( elementname) && xmler.hasNext()) {
					// Only the single event right after the start tag is taken. For
					// <userid>u1</userid> that event is the text u1; for an empty userid element
					// it is the end tag, which leaves the id null.
					XMLEvent next = xmler.nextEvent();

					if ( next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				}
			}else if ( e.getEventType() == END_ELEMENT) {
				elementname = e.asEndElement().getName().getLocalPart();

				if ( "unlockcredential".equals( elementname)) {
					break;
				}
			}
		}
		return new UnlockCredentialRequest(_tempuserid);
	}

	public static void writeToXMLStream( UnlockCredentialRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the full document, XML declaration included; a null user id gives an empty
		// unlockcredential element.
		xmlsw.writeStartDocument( "utf-8","1.0");
		xmlsw.writeStartElement( "unlockcredential");

		if ( model.getUserid() != null) {
			xmlsw.writeStartElement( "userid");
			xmlsw.writeCharacters( APIUtils.toString( model.getUserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Builds the same structure as writeToXMLStream from StaxUtils events, so the two methods must
	 * change together to keep both outputs equal.
	 */
	public static void writeToXMLEvent( UnlockCredentialRequest model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("unlockcredential"));

		if ( model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
		}
		xmlew.add(StaxUtils.createEndElement("unlockcredential"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class UnlockCredentialRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		UnlockCredentialRequest	req;

		public UnlockCredentialRequestStaxRequest( UnlockCredentialRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream( XMLStreamWriter xmlsw) throws XMLStreamException {
			UnlockCredentialRequestStaxUtil.writeToXMLStream( req,xmlsw);
		}

		@Override
		public void writeToXMLEvent( XMLEventWriter xmlew) throws XMLStreamException {
			UnlockCredentialRequestStaxUtil.writeToXMLEvent( req,xmlew);
		}
	}

	public static class UnlockCredentialRequestStaxModel implements StaxRequestModel {		
		private UnlockCredentialRequest model;

		public UnlockCredentialRequestStaxModel() {

		}


		public void readXMLEvent( XMLEventReader xmler) throws XMLStreamException {
			model = UnlockCredentialRequestStaxUtil.readFromXMLEvent( xmler);
		}

		/**
		 * Null until readXMLEvent has run.
		 */
		public UnlockCredentialRequest getModel() {
			return model;
		}
	}

}
