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
 * AuthenticationResponseStaxUtil converts an AuthenticationResponse to and from XML.
 */
public class AuthenticationResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Trasforma uno stream XML in un oggetto AuthenticationResponse.
	 *
	 * @param xmler il cursore sullo stream
	 * @return la struttura contenente i dati
	 * @throws XMLStreamException eccezioni
	 */
	public static AuthenticationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Each value keeps its default when its element is missing or empty, so numbers stay 0 and
		// objects stay null.
		long _tempaccount = 0;
		int _tempstatus = 0;
		int _tempservicearea = 0;
		String _templanguage = null;
		PackageInfo _temppackageinfo = null;
		AAAProvision _tempprovision = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Integer.parseInt and Long.parseLong throw NumberFormatException on non-numeric
				// text, and that exception escapes this method.
				if ("account".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempaccount = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("servicearea".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempservicearea = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templanguage = next.asCharacters().getData();
					}
				} else if ("package".equals(name) && xmler.hasNext()) {
					// The nested reader must stop at the end of its own element, otherwise this
					// loop would miss the closing aaa.
					_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
				} else if ("provision".equals(name) && xmler.hasNext()) {
					_tempprovision = AAAProvisionStaxUtil.readFromXMLEvent(xmler);
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// A closing aaa stops the loop, so the nested readers must not consume it.
				if ("aaa".equals(name)) {
					break;
				}
			}
		}
		return new AuthenticationResponse(_tempaccount, _tempstatus, _tempservicearea, _templanguage,
			_temppackageinfo, _tempprovision);
	}

	/**
	 * Trasforma un oggetto AuthenticationResponse in uno stream XML.
	 *
	 * @param model struttura contenente i dati
	 * @param xmlsw lo stream su cui scrivere
	 * @throws XMLStreamException eccezioni
	 */
	public static void writeToXMLStream(AuthenticationResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("aaa");
		// Account, status and servicearea are primitives, so they are always written, even when
		// they are 0.
		xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getAccount())));
		xmlsw.writeEndElement(); // account
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
		xmlsw.writeEndElement(); // status
		xmlsw.writeStartElement("servicearea");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getServicearea())));
		xmlsw.writeEndElement(); // servicearea
		if (model.getLanguage() != null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement(); // language
		}
		// Nested objects write their own wrapper elements, and null ones are omitted.
		if (model.getPackageinfo() != null) {
			PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
		}
		if (model.getProvision() != null) {
			AAAProvisionStaxUtil.writeToXMLStream(model.getProvision(), xmlsw);
		}
		xmlsw.writeEndElement(); // aaa
		xmlsw.writeEndDocument();
	}

	/**
	 * Trasforma un oggetto AuthenticationResponse in uno stream XMLEvent.
	 *
	 * @param model struttura contenente i dati
	 * @param xmlew lo stream su cui scrivere
	 * @throws XMLStreamException eccezioni
	 */
	public static void writeToXMLEvent(AuthenticationResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		// This must match writeToXMLStream element for element so that both paths produce the same
		// document.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("aaa"));
		StaxUtils.writeElementAndContent(xmlew, "account", Long.valueOf(model.getAccount()));
		StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
		StaxUtils.writeElementAndContent(xmlew, "servicearea", Integer.valueOf(model.getServicearea()));
		if (model.getLanguage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		if (model.getPackageinfo() != null) {
			PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
		}
		if (model.getProvision() != null) {
			AAAProvisionStaxUtil.writeToXMLEvent(model.getProvision(), xmlew);
		}
		xmlew.add(StaxUtils.createEndElement("aaa"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class AuthenticationResponseStaxResponse extends HttpClienletStaxResponse {

		/**
		 * This stays null until readFromXMLEvent has run.
		 */
		AuthenticationResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = AuthenticationResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AuthenticationResponse getResponse() {
			return rsp;
		}

	}

	/**
	 * Classe per recuperare il modello dati di AuthenticationResponse.
	 *
	 * Il modello viene recuperato attraverso l'interfaccia StaxResponseModel.
	 */
	public static class AuthenticationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		/**
		 * The model is fixed at construction, and both write methods serialize the same instance.
		 */
		private AuthenticationResponse model;

		/**
		 * Costruisce il modello dati.
		 *
		 * @param model valore da impostare
		 */
		public AuthenticationResponseStaxModel(AuthenticationResponse model) {
			this.model = model;
		}

		/**
		 * Carica il modello dati in uno stream XML.
		 *
		 * @param xmlsw stream XML
		 * @throws XMLStreamException eccezioni
		 */
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AuthenticationResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		/**
		 * Carica il modello dati in uno stream XMLEvent.
		 *
		 * @param xmlew stream XML
		 * @throws XMLStreamException eccezioni
		 */
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AuthenticationResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
