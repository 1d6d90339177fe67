/*
 * Converts a notify-state-change request between its object form and XML under a notifystatechange
 * root element, with one child element per field. readFromXMLEvent pulls events until that root
 * closes and builds the request from whatever children it met. writeToXMLStream and
 * writeToXMLEvent emit the same layout as a full document, through a cursor writer or an event
 * writer. The two nested classes adapt these static methods to the request interfaces they
 * implement: one keeps a request after parsing it, the other holds a request and delegates writing
 * it.
 */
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
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.XMLEvent;

public class NotifystatechangeRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Every String field starts at null and scenario starts at 0, so an element that is absent,
	 * empty or not followed by text leaves that default in the built request. Matching uses the
	 * local name only, so namespaces are ignored. Unrecognised elements are skipped, and a field
	 * seen twice keeps the later value. The reader may be positioned before the root start tag,
	 * since that tag matches no field name.
	 */
	public static NotifystatechangeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String account = null;
		String service = null;
		String language = null;
		int scenario = 0;
		String packagename = null;
		String mailargs = null;
		String initialdate = null;
		String expiredate = null;
		String beforedeletedate = null;
		String extendenddate = null;
		String email = null;

		// The loop ends on the closing notifystatechange tag or when the reader runs out of
		// events. Either way the request is built from what was collected, so a truncated stream
		// yields a partial request and no error.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				// Each branch consumes the event after the start tag and keeps it only if that
				// event is character data. For <account>a1</account> account becomes a1. For
				// <account/> the next event is the end tag, so account stays null. Only that first
				// text event is read. The field's own end tag is then met by the loop and passed
				// over, because its name is not notifystatechange.
				if ("account".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						account = event.getData();
					}
				}

				else if ("service".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						service = event.getData();
					}
				}

				else if ("language".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						language = event.getData();
					}
				}

				else if ("scenario".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						// Non-numeric text makes Integer.parseInt throw NumberFormatException,
						// which this method does not catch. <scenario>3</scenario> sets scenario
						// to 3.
						scenario = Integer.parseInt(event.getData());
					}
				}

				else if ("packagename".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						packagename = event.getData();
					}
				}

				else if ("mailargs".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						mailargs = event.getData();
					}
				}

				else if ("initialdate".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						initialdate = event.getData();
					}
				}

				else if ("expiredate".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						expiredate = event.getData();
					}
				}

				else if ("beforedeletedate".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						beforedeletedate = event.getData();
					}
				}

				else if ("extendenddate".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						extendenddate = event.getData();
					}
				}

				else if ("email".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						email = event.getData();
					}
				}

			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();

				// Only the root's closing tag stops the loop; the closing tags of the fields fall
				// through.
				if ("notifystatechange".equals(name)) {
					break;
				}
			}
		}
		// The arguments follow the constructor's parameter order. Swapping two of the String
		// fields here would still compile.
		NotifystatechangeRequest rslt = new NotifystatechangeRequest(account, service, language, scenario, packagename, mailargs, initialdate, expiredate, beforedeletedate, extendenddate, email);
		return rslt;
	}

	/**
	 * Writes a complete document with a utf-8 declaration, so the writer must be at the start of
	 * its output with no element open. Null String fields are left out entirely, and the reader
	 * turns a missing element back into null.
	 */
	public static void writeToXMLStream(NotifystatechangeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("notifystatechange");
		if (model.getAccount() != null) {
			xmlsw.writeStartElement("account");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
			xmlsw.writeEndElement();
		}
		if (model.getService() != null) {
			xmlsw.writeStartElement("service");
			xmlsw.writeCharacters(APIUtils.toString(model.getService()));
			xmlsw.writeEndElement();
		}
		if (model.getLanguage() != null) {
			xmlsw.writeStartElement("language");
			xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
			xmlsw.writeEndElement();
		}
		// scenario is a primitive int, so it is always written, even when it is 0. A missing
		// element would read back as 0 anyway.
		xmlsw.writeStartElement("scenario");
		xmlsw.writeCharacters(APIUtils.toString(model.getScenario()));
		xmlsw.writeEndElement();
		if (model.getPackagename() != null) {
			xmlsw.writeStartElement("packagename");
			xmlsw.writeCharacters(APIUtils.toString(model.getPackagename()));
			xmlsw.writeEndElement();
		}
		if (model.getMailargs() != null) {
			xmlsw.writeStartElement("mailargs");
			xmlsw.writeCharacters(APIUtils.toString(model.getMailargs()));
			xmlsw.writeEndElement();
		}
		if (model.getInitialdate() != null) {
			xmlsw.writeStartElement("initialdate");
			xmlsw.writeCharacters(APIUtils.toString(model.getInitialdate()));
			xmlsw.writeEndElement();
		}
		if (model.getExpiredate() != null) {
			xmlsw.writeStartElement("expiredate");
			xmlsw.writeCharacters(APIUtils.toString(model.getExpiredate()));
			xmlsw.writeEndElement();
		}
		if (model.getBeforedeletedate() != null) {
			xmlsw.writeStartElement("beforedeletedate");
			xmlsw.writeCharacters(APIUtils.toString(model.getBeforedeletedate()));
			xmlsw.writeEndElement();
		}
		if (model.getExtendenddate() != null) {
			xmlsw.writeStartElement("extendenddate");
			xmlsw.writeCharacters(APIUtils.toString(model.getExtendenddate()));
			xmlsw.writeEndElement();
		}
		if (model.getEmail() != null) {
			xmlsw.writeStartElement("email");
			xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Emits the same element order and the same null skipping as writeToXMLStream, through
	 * StaxUtils helpers, for callers holding an event writer instead of a cursor writer.
	 */
	public static void writeToXMLEvent(NotifystatechangeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("notifystatechange"));
		if (model.getAccount() != null) {
			StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
		}
		if (model.getService() != null) {
			StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
		}
		if (model.getLanguage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
		}
		StaxUtils.writeElementAndContent(xmlew, "scenario", model.getScenario());
		if (model.getPackagename() != null) {
			StaxUtils.writeElementAndContent(xmlew, "packagename", model.getPackagename());
		}
		if (model.getMailargs() != null) {
			StaxUtils.writeElementAndContent(xmlew, "mailargs", model.getMailargs());
		}
		if (model.getInitialdate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "initialdate", model.getInitialdate());
		}
		if (model.getExpiredate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "expiredate", model.getExpiredate());
		}
		if (model.getBeforedeletedate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "beforedeletedate", model.getBeforedeletedate());
		}
		if (model.getExtendenddate() != null) {
			StaxUtils.writeElementAndContent(xmlew, "extendenddate", model.getExtendenddate());
		}
		if (model.getEmail() != null) {
			StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
		}
		xmlew.add(StaxUtils.createEndElement("notifystatechange"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Receives an incoming request: readXMLEvent parses it and keeps the result, which getModel
	 * then returns.
	 */
	public static class NotifystatechangeRequestStaxModel implements StaxRequestModel {

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = NotifystatechangeRequestStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Returns null until readXMLEvent has run. Each later read replaces the stored request.
		 */
		public NotifystatechangeRequest getModel() {
			return this.model;
		}

		private NotifystatechangeRequest model;

	}

	/**
	 * Wraps one request for sending and offers both writing styles. Each one passes the held
	 * request to the matching static writer above.
	 */
	public static class NotifystatechangeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		NotifystatechangeRequest req;

		public NotifystatechangeRequestStaxRequest(NotifystatechangeRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			NotifystatechangeRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			NotifystatechangeRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}
}
