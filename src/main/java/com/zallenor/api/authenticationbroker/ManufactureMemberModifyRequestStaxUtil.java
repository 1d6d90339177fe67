/*
 * Converts a member-modify request between its object form and an XML document whose root is
 * updatemanufacturemember, with optional userid, password, expiredtime and remark children.
 * Reading pulls StAX events, collects the four values in local strings, and builds the request
 * when the closing root tag arrives or the events run out. Writing goes through either a
 * cursor-style XMLStreamWriter or an event-style XMLEventWriter, emitting only non-null fields in
 * a fixed order. Two nested wrappers connect these static methods to the HTTP API: one keeps a
 * parsed request, the other keeps a request and writes it when asked.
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

public class ManufactureMemberModifyRequestStaxUtil implements XMLStreamConstants{

	/**
	 * Any field whose element is absent stays null. For each known start tag only the single next
	 * event is taken as its text, so <userid></userid> yields null (the next event is the end
	 * tag). If the reader splits the text over several character events, only the first part is
	 * kept.
	 */
	public static ManufactureMemberModifyRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		String _tempuserid = null;
		String _temppassword = null;
		String _tempexpiredtime = null;
		String _tempremark = null;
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
					// The continue jumps to the next loop pass, skipping the text event already
					// consumed, so it is never examined as an event of its own.
					continue;
				}

				if ("password".equals(element)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temppassword = next.asCharacters().getData();
						}
					}
					continue;
				}

				if ("expiredtime".equals(element)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempexpiredtime = next.asCharacters().getData();
						}
					}
					continue;
				}

				if ("remark".equals(element)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempremark = next.asCharacters().getData();
						}
					}
					continue;
				}

				// Unrecognised start tags, including the root itself, are passed over without
				// effect.
				break;

			case XMLStreamConstants.END_ELEMENT:
				EndElement ee = e.asEndElement();
				String element1 = ee.getName().getLocalPart();
				// Only the local name is compared, so a prefixed or namespaced root still ends the
				// read.
				if ("updatemanufacturemember".equals(element1)) {
					return new ManufactureMemberModifyRequest(_tempuserid, _temppassword, _tempexpiredtime, _tempremark);
				}
				break;
			}
		}

		// Reached when the stream ends before the closing root tag; a truncated document still
		// yields a request holding whatever fields were read.
		return new ManufactureMemberModifyRequest(_tempuserid, _temppassword, _tempexpiredtime, _tempremark);
	}

	/**
	 * model stays null until readXMLEvent has been called.
	 */
	public static class ManufactureMemberModifyRequestStaxModel implements StaxRequestModel {

		private ManufactureMemberModifyRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = ManufactureMemberModifyRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public ManufactureMemberModifyRequest getModel() {
			return model;
		}

	}

	/**
	 * Writes a whole document, starting with the XML declaration, so the writer must not have
	 * output anything yet; null fields are left out rather than written empty.
	 */
	public static void writeToXMLStream(ManufactureMemberModifyRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("updatemanufacturemember");


		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}


		if (model.getPassword() != null) {
			xmlsw.writeStartElement("password");
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement();
		}


		if (model.getExpiredtime() != null) {
			xmlsw.writeStartElement("expiredtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
			xmlsw.writeEndElement();
		}


		if (model.getRemark() != null) {
			xmlsw.writeStartElement("remark");
			xmlsw.writeCharacters(APIUtils.toString(model.getRemark()));
			xmlsw.writeEndElement();
		}


		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	/**
	 * Same element order and null-skipping as writeToXMLStream, built from StaxUtils event
	 * helpers.
	 */
	public static void writeToXMLEvent(ManufactureMemberModifyRequest model, XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("updatemanufacturemember"));

		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());
		}

		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew,"password", model.getPassword());
		}

		if (model.getExpiredtime() != null) {
			StaxUtils.writeElementAndContent(xmlew,"expiredtime", model.getExpiredtime());
		}

		if (model.getRemark() != null) {
			StaxUtils.writeElementAndContent(xmlew,"remark", model.getRemark());
		}

		xmlew.add(StaxUtils.createEndElement("updatemanufacturemember"));
		xmlew.add(StaxUtils.createEndDocument());

	}

	/**
	 * Holds one request; both write methods serialise the whole of req as a complete document.
	 */
	public static class ManufactureMemberModifyRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		ManufactureMemberModifyRequest req;

		public ManufactureMemberModifyRequestStaxRequest(ManufactureMemberModifyRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ManufactureMemberModifyRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ManufactureMemberModifyRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

}
