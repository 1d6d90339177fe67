/*
 * Serialises a SelfActivationResponse as a complete XML document and parses it back from a StAX
 * event stream. The static reader and writers do the mapping. SelfActivationResponseStaxResponse
 * adapts the reader to the HTTP client's response callback, and SelfActivationResponseStaxModel
 * adapts both writers to the StaxResponseModel and StaxEventResponseModel interfaces.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIException;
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
 * Converts a SelfActivationResponse to and from XML under a selfactivation root element, with one child element per
 * field; null strings are left out.
 */
public class SelfActivationResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the closing selfactivation tag; fields whose element is missing keep their defaults.
	 */
	public static SelfActivationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Defaults when an element is missing: status 0, time 0 and Strings null, so a missing
		// status reads the same as status 0.
		int _tempstatus = 0;
		String _tempuserid = null;
		String _tempuserpwd = null;
		String _temppassword = null;
		String _tempservicegateway = null;
		long _temptime = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Each match takes the next event as the value only if it is character data, so an
				// empty element leaves the default in place.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// A status that is not a decimal int, e.g. "ok", makes Integer.parseInt
						// throw NumberFormatException, which passes out unchecked.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("userpwd".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserpwd = next.asCharacters().getData();
					}
				} else if ("password".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppassword = next.asCharacters().getData();
					}
				} else if ("servicegateway".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempservicegateway = next.asCharacters().getData();
					}
				} else if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// time is parsed as a long, so values beyond the int range, such as
						// 5000000000, are read intact; non-numeric text throws
						// NumberFormatException.
						_temptime = Long.parseLong(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Only the selfactivation end tag stops the read; a stream that ends first returns
				// whatever was gathered.
				if ("selfactivation".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new SelfActivationResponse(_tempstatus, _tempuserid, _tempuserpwd, _temppassword, _tempservicegateway, _temptime);
	}

	public static void writeToXMLStream(SelfActivationResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Unlike the vender utilities, this writer opens and closes a document with a utf-8, 1.0
		// declaration, so its output is a standalone document, not a fragment to embed.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("selfactivation");
		// status is written first and always, even when 0, so readers see an explicit value.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getUserpwd() != null) {
			xmlsw.writeStartElement("userpwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserpwd()));
			xmlsw.writeEndElement();
		}
		if (model.getPassword() != null) {
			xmlsw.writeStartElement("password");
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement();
		}
		if (model.getServicegateway() != null) {
			xmlsw.writeStartElement("servicegateway");
			xmlsw.writeCharacters(APIUtils.toString(model.getServicegateway()));
			xmlsw.writeEndElement();
		}
		// time is always written too, last among the children, e.g. status 0 and time 0 with no
		// Strings give <selfactivation><status>0</status><time>0</time></selfactivation>.
		xmlsw.writeStartElement("time");
		xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(SelfActivationResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		// Same document and element order as writeToXMLStream, built from events;
		// createStartDocument takes no arguments here, so the declaration's encoding and version
		// come from StaxUtils.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("selfactivation"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getUserpwd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userpwd", model.getUserpwd());
		}
		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		if (model.getServicegateway() != null) {
			StaxUtils.writeElementAndContent(xmlew, "servicegateway", model.getServicegateway());
		}
		StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		xmlew.add(StaxUtils.createEndElement("selfactivation"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class SelfActivationResponseStaxResponse extends HttpClienletStaxResponse {

		/**
		 * Null until readFromXMLEvent has run, so calling getResponse before the reply is parsed
		 * returns null.
		 */
		SelfActivationResponse rsp;

		/**
		 * Delegates to the static reader and stores its result, replacing any earlier one.
		 */
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException, APIException {
			rsp = SelfActivationResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public SelfActivationResponse getResponse() {
			return rsp;
		}
	}

	public static class SelfActivationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		SelfActivationResponse model;

		/**
		 * Holds the model by reference, so writing uses its state at write time, not at
		 * construction.
		 */
		public SelfActivationResponseStaxModel(SelfActivationResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException, APIException {
			SelfActivationResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException, APIException {
			SelfActivationResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
