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
 * AuthenticationRequestStaxUtil converts an AuthenticationRequest to and from XML.
 */
public class AuthenticationRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Trasforma uno stream XML in un oggetto AuthenticationRequest.
	 *
	 * @param xmler il cursore sullo stream
	 * @return la struttura contenente i dati
	 * @throws XMLStreamException eccezioni
	 */
	public static AuthenticationRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Service and servicearea start at "1" so that a request without those elements reads back
		// the same as a default-constructed one.
		String _tempuserid = null;
		String _temphashpwd = null;
		String _temppassword = null;
		String _templanguage = null;
		String _tempservice = "1";
		String _tempservicearea = "1";
		// Reads until the end of aaa or the end of the stream, and element names inside aaa are
		// matched by local name only.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The event after a start tag is consumed; when the element is empty this is its
				// end tag, so the default stays in place.
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("hashpwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temphashpwd = next.asCharacters().getData();
					}
				} else if ("password".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppassword = next.asCharacters().getData();
					}
				} else if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templanguage = next.asCharacters().getData();
					}
				} else if ("service".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempservice = next.asCharacters().getData();
					}
				} else if ("servicearea".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempservicearea = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// The request and the response share the root name aaa, so this reader stops at
				// the first closing aaa it meets.
				if ("aaa".equals(name)) {
					break;
				}
			}
		}
		return new AuthenticationRequest(_tempuserid,_temphashpwd, _temppassword,
			_templanguage, _tempservice, _tempservicearea);
	}

	/**
	 * Trasforma un oggetto AuthenticationRequest in uno stream XML.
	 *
	 * @param model struttura contenente i dati
	 * @param xmlsw lo stream su cui scrivere
	 * @throws XMLStreamException eccezioni
	 */
	public static void writeToXMLStream(AuthenticationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// This writes the XML declaration itself, so the writer must not have started a document
		// already.
		xmlsw.writeStartDocument("utf-8", "1.0");
		// The root element is aaa, matching the tag that readFromXMLEvent stops on.
		xmlsw.writeStartElement("aaa");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement(); // userid
		}
		if (model.getHashpwd() != null) {
			xmlsw.writeStartElement("hashpwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
			xmlsw.writeEndElement(); // hashpwd
		}
		if (model.getPassword() != null) {
			xmlsw.writeStartElement("password");
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement(); // password
		}
		if (model.getLanguage() != null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement(); // language
		}
		// Service and servicearea are skipped only when they are explicitly null, because by
		// default they hold "1".
		if (model.getService() != null) {
			xmlsw.writeStartElement("service");
			xmlsw.writeCharacters(APIUtils.toString(model.getService()));
			xmlsw.writeEndElement(); // service
		}
		if (model.getServicearea() != null) {
			xmlsw.writeStartElement("servicearea");
			xmlsw.writeCharacters(APIUtils.toString(model.getServicearea()));
			xmlsw.writeEndElement(); // servicearea
		}
		xmlsw.writeEndElement(); // aaa
		xmlsw.writeEndDocument();
	}

	/**
	 * Trasforma un oggetto AuthenticationRequest in uno stream XMLEvent.
	 *
	 * @param model struttura contenente i dati
	 * @param xmlew lo stream su cui scrivere
	 * @throws XMLStreamException eccezioni
	 */
	public static void writeToXMLEvent(AuthenticationRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// This must produce the same document as writeToXMLStream, including the start and end of
		// the document.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("aaa"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getHashpwd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
		}
		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		if (model.getLanguage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		if (model.getService() != null) {
			StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
		}
		if (model.getServicearea() != null) {
			StaxUtils.writeElementAndContent(xmlew, "servicearea", model.getServicearea());
		}
		xmlew.add(StaxUtils.createEndElement("aaa"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Wraps a request so the HTTP client can serialize it through either the stream API or the
	 * event API.
	 */
	public static class AuthenticationRequestStaxRequest extends HttpClienletStaxRequest
			implements HttpClienletStaxEventRequest {

		/**
		 * This keeps a reference to the caller's object rather than a copy, so later changes to it
		 * show up in what is sent.
		 */
		AuthenticationRequest req;

		public AuthenticationRequestStaxRequest(AuthenticationRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AuthenticationRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AuthenticationRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

	/**
	 * Classe per recuperare il modello dati di AuthenticationRequest.
	 *
	 * Il modello viene recuperato attraverso l'interfaccia StaxRequestModel.
	 */
	public static class AuthenticationRequestStaxModel implements StaxRequestModel {
		/**
		 * This stays null until readXMLEvent has been called.
		 */
		private AuthenticationRequest model;

		/**
		 * Costruisce il modello dati.
		 */
		public AuthenticationRequestStaxModel() {
			// Niente da fare.
		}

		/**
		 * Carica il modello dati da uno stream XML.
		 *
		 * @param xmler stream XML
		 * @throws XMLStreamException eccezioni
		 */
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = AuthenticationRequestStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Restituisce il modello dati caricato.
		 *
		 * @return AuthenticationRequest struttura dati
		 */
		public AuthenticationRequest getModel() {
			return model;
		}
	}
}
