/*
 * Converts an ActivateCredentialRequest to and from an XML document whose root is
 * "activatecredential", with optional userid, credential, otp1 and otp2 child elements, using
 * StAX. Two nested adapters connect this to the HTTP layer. The request wrapper holds a model and
 * passes both of its write paths to the static writers. The model wrapper is filled by one read
 * through the static reader and then hands back the result. The writers leave out any field that
 * is null, and the reader leaves a field null when its element is absent or empty.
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
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ActivateCredentialRequestStaxUtil implements XMLStreamConstants {

 	/**
 	 * Client-side wrapper that captures the request at construction. Each send call writes a
 	 * complete document, XML declaration included, so a writer should receive only one such call.
 	 */
 	public static class ActivateCredentialRequestStaxRequest extends HttpClienletStaxRequest implements  HttpClienletStaxEventRequest {
 		ActivateCredentialRequest req;
 		public ActivateCredentialRequestStaxRequest(ActivateCredentialRequest a_req) { req = a_req; }
		public void sendToXMLStream(XMLStreamWriter osw) throws javax.xml.stream.XMLStreamException {
			ActivateCredentialRequestStaxUtil.writeToXMLStream(req,osw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
			ActivateCredentialRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}

 	/**
 	 * Server-side holder: getModel returns null until readXMLEvent has been called, and each later
 	 * read replaces the stored model.
 	 */
 	public static class ActivateCredentialRequestStaxModel implements StaxRequestModel {
		private ActivateCredentialRequest model;
		public ActivateCredentialRequestStaxModel() { }
		public void readXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
			model = ActivateCredentialRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public ActivateCredentialRequest getModel() { return model; }
	}

	/**
	 * Pulls events until the closing activatecredential tag or the end of input. Each recognised
	 * start tag consumes exactly one further event, which is kept only if it is character data. So
	 * <otp1/> leaves otp1 null, and if the reader splits the text over several character events,
	 * only the first is kept. Elements with other names are skipped, and a repeated element
	 * overwrites the earlier value.
	 */
	public static ActivateCredentialRequest readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
	 	String _tempuserid = null;
		String _tempcredential = null;
		String _tempotp1 = null;
		String _tempotp2 = null;

		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
					continue;
				}
				if ("credential".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempcredential = next.asCharacters().getData();
					continue;
				}
				if ("otp1".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempotp1 = next.asCharacters().getData();
					continue;
				}
				if ("otp2".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempotp2 = next.asCharacters().getData();
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Only the root's end tag stops the loop, and the match is on the local name, so
				// any namespace prefix is ignored. If input ends before this tag, a model is still
				// built from whatever was seen.
				if ("activatecredential".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new ActivateCredentialRequest(_tempuserid, _tempcredential, _tempotp1, _tempotp2);
	}

	public static void writeToXMLStream(ActivateCredentialRequest model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		// Declares utf-8 and version 1.0, so the writer must be at the start of a fresh output.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("activatecredential");
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getCredential() != null) {
			xmlsw.writeStartElement("credential");
			xmlsw.writeCharacters(APIUtils.toString(model.getCredential()));
			xmlsw.writeEndElement();
		}
		if (model.getOtp1() != null) {
			xmlsw.writeStartElement("otp1");
			xmlsw.writeCharacters(APIUtils.toString(model.getOtp1()));
			xmlsw.writeEndElement();
		}
		if (model.getOtp2() != null) {
			xmlsw.writeStartElement("otp2");
			xmlsw.writeCharacters(APIUtils.toString(model.getOtp2()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Emits the same element layout and field order as writeToXMLStream, but builds the
	 * document-start event through StaxUtils instead of passing an encoding here.
	 */
	public static void writeToXMLEvent(ActivateCredentialRequest model, XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("activatecredential"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getCredential() != null) {
			StaxUtils.writeElementAndContent(xmlew, "credential", model.getCredential());
		}
		if (model.getOtp1() != null) {
			StaxUtils.writeElementAndContent(xmlew, "otp1", model.getOtp1());
		}
		if (model.getOtp2() != null) {
			StaxUtils.writeElementAndContent(xmlew, "otp2", model.getOtp2());
		}
		xmlew.add(StaxUtils.createEndElement("activatecredential"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
