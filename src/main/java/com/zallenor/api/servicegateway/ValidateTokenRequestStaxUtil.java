/*
 * Converts a ValidateTokenRequest to and from a "validate" element with optional relayid and token
 * children. The reader stores the text of each child until the "validate" end tag, and both
 * writers produce a whole document and skip any null field. The nested model class fills itself
 * through the reader, and the nested request class hands its stored request to the writers.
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

public class ValidateTokenRequestStaxUtil implements XMLStreamConstants {

	//read one object from XMLEvent Stream.
	public static ValidateTokenRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException {
		// Both stay null when their child is missing or empty, so a field the writer skipped reads
		// back as null.
		String _temprelayid = null;
		String  _temptoken = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String localName = e.asStartElement().getName().getLocalPart();
				// Text is kept exactly as given, with no trimming or parsing, so no value can fail
				// to convert here.
				if ("relayid".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_temprelayid = e.asCharacters().getData();
					continue;
				}
				if ("token".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_temptoken = e.asCharacters().getData();
					continue;
				}

				//element not handled

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Stops on the first "validate" end tag and leaves the reader just after it; other
				// end tags are passed over.
				if ("validate".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}

		return new ValidateTokenRequest(_temprelayid, _temptoken);
	}

	public static void writeToXMLStream(ValidateTokenRequest model, XMLStreamWriter xmlsw) 
		throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("validate");
		//write simple data type
		if (model.getRelayid() != null) {
			xmlsw.writeStartElement("relayid");
			xmlsw.writeCharacters(APIUtils.toString(model.getRelayid()));
			xmlsw.writeEndElement();
		}

		//write simple data type
		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	public static void writeToXMLEvent(ValidateTokenRequest model, XMLEventWriter xmlew) 
		throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("validate"));
		//write simple data type
		if (model.getRelayid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());
		}

		//write simple data type
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}

		xmlew.add(StaxUtils.createEndElement("validate"));

		xmlew.add(StaxUtils.createEndDocument());

	}

	public static class ValidateTokenRequestStaxModel implements StaxRequestModel {

		private ValidateTokenRequest model;
	
		/**
		 * model stays null until readXMLEvent runs, and each call replaces it with a newly read
		 * request.
		 */
		public ValidateTokenRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
			model = readFromXMLEvent(xmler);			
		}

		public ValidateTokenRequest getModel() {
			return model;
		}
	}

	public static class ValidateTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		ValidateTokenRequest req;

		/**
		 * The request is stored by reference, so changes made to it before sending appear in what
		 * is written.
		 */
		public ValidateTokenRequestStaxRequest(ValidateTokenRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(req, xmlsw);			
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
			throws XMLStreamException {
			ValidateTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}
}
