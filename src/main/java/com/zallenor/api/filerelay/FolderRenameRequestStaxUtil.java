/*
 * Converts a FolderRenameRequest to and from a rename XML element using StAX. readFromXMLEvent
 * walks the events, collects known child elements into locals that start at the same defaults as
 * the value object, and builds the request once the rename end tag or the end of input is reached.
 * The two writers emit the same document, one through a stream writer and one through an event
 * writer. The nested request and model classes only hold a FolderRenameRequest and delegate to
 * these static methods, so every path shares this one mapping.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class FolderRenameRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Reads a <code>FolderRenameRequest</code> value object through
	 * the passed-in <code>XMLEventReader</code> object.
	 *
	 * @param xmler the XMLEventReader object for reading data from
	 * @return an instance of FolderRenameRequest
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static FolderRenameRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {

		String _temptoken = null;
		// Mirrors the value object's default, so a document with no scrip element, or an empty
		// one, yields system.new rather than null.
		String _tempscrip = "system.new";
		String _tempuserid = null;
		Long _tempid = null;
		boolean _tempisencrypted = false;
		boolean _tempissharing = false;
		String _tempdisplay = null;
		String _tempcomputerseq = null;
		boolean _tempisgroupaware = false;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			// Elements are matched by local name only and at any depth; unknown names are skipped,
			// and a repeated name leaves the last value read.
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("token".equals(name)) {
					if (xmler.hasNext()) {
						// Only the event straight after the start tag is examined; for an empty
						// element such as <token/> that event is the end tag, so the local keeps
						// its default and this end tag is consumed here rather than by the
						// END_ELEMENT branch below.
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptoken = next.asCharacters().getData();
						}
					}
				}
				else if ("scrip".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempscrip = next.asCharacters().getData();
						}
					}
				}
				else if ("userid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserid = next.asCharacters().getData();
						}
					}
				}
				else if ("id".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Long.parseLong throws NumberFormatException for text that is not a
							// plain decimal long, for example 12a or a value with surrounding
							// spaces, and that exception ends the whole read.
							_tempid = Long.parseLong(next.asCharacters().getData());
						}
					}
				}
				else if ("isencrypted".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// The flag text goes through StringUtils.toBoolean; an absent or empty
							// isencrypted element leaves the flag false.
							_tempisencrypted = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
				else if ("issharing".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempissharing = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
				else if ("display".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempdisplay = next.asCharacters().getData();
						}
					}
				}
				else if ("computerseq".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcomputerseq = next.asCharacters().getData();
						}
					}
				}
				else if ("isgroupaware".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
			}
			else if (e.getEventType() == END_ELEMENT) {
				EndElement endElement = e.asEndElement();
				String name = endElement.getName().getLocalPart();
				// Stopping at the rename end tag leaves the reader just past this request, so
				// later events stay unread; if no such tag arrives the loop runs until hasNext is
				// false and still returns a request.
				if ("rename".equals(name)) {
					break;
				}
			}
		}

		return new FolderRenameRequest(_temptoken, _tempscrip, _tempuserid, _tempid, _tempisencrypted, _tempissharing, _tempdisplay, _tempcomputerseq, _tempisgroupaware);
	}

	/**
	 * Output the<code>FolderRenameRequest</code> value object through the given
	 * <code>XMLStreamWriter</code> object.
	 *
	 * @param model the FolderRenameRequest object to write output from
	 * @param xmlsw the XMLStreamWriter object to write to
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static void writeToXMLStream(FolderRenameRequest model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		// Writes a full document rather than a fragment; object fields that are null are left out,
		// while the three boolean flags are always written. For example, with scrip set to null no
		// scrip element appears, and reading the output back gives system.new, not null.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("rename");

		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}

		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}

		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}

		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeStartElement("isencrypted");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypted()));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("issharing");
		xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
		xmlsw.writeEndElement();

		if (model.getDisplay() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
			xmlsw.writeEndElement();
		}

		if (model.getComputerseq() != null) {
			xmlsw.writeStartElement("computerseq");
			xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeStartElement("isgroupaware");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
		xmlsw.writeEndElement();

		// Closes the rename element, whose end tag is what stops readFromXMLEvent's loop.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Output the<code>FolderRenameRequest</code> value object through the given
	 * <code>XMLEventWriter</code> object.
	 *
	 * @param model the FolderRenameRequest value object to write output from
	 * @param xmlew the XMLEventWriter object to write to
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static void writeToXMLEvent(FolderRenameRequest model, XMLEventWriter xmlew)
			throws XMLStreamException {
		// Emits the same elements, in the same order and with the same null rules, as
		// writeToXMLStream.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("rename"));

		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}

		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}

		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}

		StaxUtils.writeElementAndContent(xmlew, "isencrypted", model.getIsencrypted());

		StaxUtils.writeElementAndContent(xmlew, "issharing", model.getIssharing());

		if (model.getDisplay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
		}

		if (model.getComputerseq() != null) {
			StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
		}

		StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());

		xmlew.add(StaxUtils.createEndElement("rename"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Wraps one request for sending and lets the caller pick stream or event output; both
	 * overrides write from the req captured at construction.
	 */
	public static class FolderRenameRequestStaxRequest extends HttpClienletStaxRequest 
		implements HttpClienletStaxEventRequest {
		FolderRenameRequest req;

		public FolderRenameRequestStaxRequest(FolderRenameRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FolderRenameRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FolderRenameRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
		}
	}

	/**
	 * Filled by readXMLEvent; getModel returns null until that has been called, and each later
	 * call replaces the model with a freshly parsed one.
	 */
	public static class FolderRenameRequestStaxModel implements StaxRequestModel {
		private FolderRenameRequest model;

		public FolderRenameRequestStaxModel() {
		}

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.model = FolderRenameRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public FolderRenameRequest getModel() {
			return this.model;
		}
	}
} // End Class FolderRenameRequestStaxUtil
