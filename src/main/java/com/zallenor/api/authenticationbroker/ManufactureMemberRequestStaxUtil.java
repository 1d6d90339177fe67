/*
 * Converts a member-lookup request to and from an XML document with root getmanufacturemember and
 * optional userid and sourcetype children. readFromXMLEvent gathers the two values from StAX
 * events and builds the request at the closing root tag or at the end of input. The two writers
 * emit only non-null fields, userid before sourcetype, through a cursor-style or event-style
 * writer. The nested model keeps a parsed request, and the nested request wrapper writes a held
 * request for the HTTP client.
 */
package com.zallenor.api.authenticationbroker;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class ManufactureMemberRequestStaxUtil implements XMLStreamConstants{

	/**
	 * A missing element leaves its field null. Only the event straight after a known start tag is
	 * read as its text, so an empty element such as <sourcetype/> gives null, and text split over
	 * several character events keeps only its first part.
	 */
	public static ManufactureMemberRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		String _tempuserid = null;
		String _tempsourcetype = null;
		XMLEvent e;

		while (xmler.hasNext()) {
			e = (XMLEvent) xmler.nextEvent();
			switch (e.getEventType()) {
			case XMLStreamConstants.START_ELEMENT:
				StartElement se = e.asStartElement();
				String element = se.getName().getLocalPart();
				if ("userid".equals(element)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserid = next.asCharacters().getData();
						}
					}
					// Moves to the next loop pass, so the consumed text event is not treated as an
					// event of its own.
					continue;
				}

				if ("sourcetype".equals(element)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempsourcetype = next.asCharacters().getData();
						}
					}
					continue;
				}

				// Other start tags, the root among them, are ignored.
				break;

			case XMLStreamConstants.END_ELEMENT:
				EndElement ee = e.asEndElement();
				String element1 = ee.getName().getLocalPart();
				// Matched by local name only; namespace and prefix are not checked.
				if ("getmanufacturemember".equals(element1)) {
					return new ManufactureMemberRequest(_tempuserid, _tempsourcetype);
				}
				break;
			}
		}

		// Reached if input runs out before the closing root tag, returning whatever was read so
		// far.
		return new ManufactureMemberRequest(_tempuserid, _tempsourcetype);
	}

	/**
	 * model is null until readXMLEvent runs.
	 */
	public static class ManufactureMemberRequestStaxModel implements StaxRequestModel {

		private ManufactureMemberRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = ManufactureMemberRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public ManufactureMemberRequest getModel() {
			return model;
		}

	}

	/**
	 * Emits the XML declaration, so it must be the first thing written to xmlsw; null fields
	 * produce no element at all.
	 */
	public static void writeToXMLStream(ManufactureMemberRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("getmanufacturemember");


		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}


		if (model.getSourcetype() != null) {
			xmlsw.writeStartElement("sourcetype");
			xmlsw.writeCharacters(APIUtils.toString(model.getSourcetype()));
			xmlsw.writeEndElement();
		}


		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	/**
	 * Mirrors writeToXMLStream in element order and null handling, using StaxUtils event helpers.
	 */
	public static void writeToXMLEvent(ManufactureMemberRequest model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("getmanufacturemember"));

		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());
		}

		if (model.getSourcetype() != null) {
			StaxUtils.writeElementAndContent(xmlew,"sourcetype", model.getSourcetype());
		}

		xmlew.add(StaxUtils.createEndElement("getmanufacturemember"));
		xmlew.add(StaxUtils.createEndDocument());

	}

	/**
	 * Keeps one request, and each write method serialises all of req.
	 */
	public static class ManufactureMemberRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		ManufactureMemberRequest req;

		public ManufactureMemberRequestStaxRequest(ManufactureMemberRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ManufactureMemberRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ManufactureMemberRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

}
