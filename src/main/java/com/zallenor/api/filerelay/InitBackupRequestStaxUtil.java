/*
 * Serialises InitBackupRequest as a complete XML document rooted at <create> and parses it back,
 * with two adapters that plug these routines into the HTTP client layer. Most children are simple
 * text elements, but <attribute> carries nested XML. Reading captures its inner markup as a
 * string, and writing emits that string through HackedXMLStreamWriter.
 * InitBackupRequestStaxRequest sends a held request by calling writeToXMLStream, and
 * InitBackupRequestStaxModel keeps the result of readFromXMLEvent for later retrieval.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.HackedXMLStreamWriter;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class InitBackupRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until </create> or the end of input. The <display> element fills base64display,
	 * missing elements keep the same defaults as InitBackupRequest, and unknown elements are
	 * skipped.
	 */
	public static InitBackupRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e = null;
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		int _tempisencrypted = 0;
		String _tempbase64display = null;
		String _tempattribute = null;
		int _tempissharing = 0;
		String _tempcomputerseq = null;
		int _tempcreatenew = 0;
		XMLEvent next = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("isencrypted".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisencrypted = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("display".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempbase64display = next.asCharacters().getData();
					}
				} else if ("attribute".equals(name) && xmler.hasNext()) {
					// Copy the raw inner XML of <attribute> into a string, wrapped in a temporary root.
					StringWriter sw = new StringWriter();
					// The events are re-serialised rather than copied as text, so the captured
					// markup is whatever this writer produces and not necessarily the exact input
					// bytes.
					XMLEventFactory xmlef = XMLEventFactory.newInstance();
					XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
					xmlew.add(xmlef.createStartElement("", "", "_hackroot_"));
					while (xmler.hasNext()) {
						XMLEvent e2 = xmler.nextEvent();
						// The closing </attribute> ends the copy and is not written, so the outer
						// loop never sees it. Nested elements with other names pass through whole.
						if (e2.getEventType() == END_ELEMENT && "attribute".equals(e2.asEndElement().getName().getLocalPart())) {
							break;
						}
						xmlew.add(e2);
					}
					xmlew.add(xmlef.createEndElement("", "", "_hackroot_"));
					xmlew.flush();
					StringBuffer sb = sw.getBuffer();
					// Worked example: if the buffer holds "<_hackroot_><k v=\"1\"/></_hackroot_>",
					// the slice runs from 12, the length of the wrapper start tag, to 22, giving
					// "<k v=\"1\"/>". The slice relies on the trimmed output starting with that
					// start tag.
					int end = sb.indexOf("</_hackroot_>");
					_tempattribute = sw.toString().trim().substring("<_hackroot_>".length(), end);
				} else if ("issharing".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempissharing = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("computerseq".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcomputerseq = next.asCharacters().getData();
					}
				} else if ("createnew".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcreatenew = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("create".equals(name)) {
					break;
				}
			}
		}
		return new InitBackupRequest(_temptoken, _tempscrip, _tempuserid, _tempisencrypted, _tempbase64display, _tempattribute, _tempissharing, _tempcomputerseq, _tempcreatenew);
	}

	public static void writeToXMLStream(InitBackupRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes a whole document rather than a fragment, and its root <create> is the tag
		// readFromXMLEvent stops at.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("create");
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
		xmlsw.writeStartElement("isencrypted");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypted()));
		xmlsw.writeEndElement();
		if (model.getBase64display() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
			xmlsw.writeEndElement();
		}
		if (model.getAttribute() != null) {
			xmlsw.writeStartElement("attribute");
			// Empty text closes the pending <attribute> start tag, and flush pushes out buffered
			// output, so the raw string lands inside the element when the cast writer writes it.
			xmlsw.writeCharacters("");
			xmlsw.flush();
			// Write the attribute's raw XML directly, bypassing escaping.
			try {
				((HackedXMLStreamWriter) xmlsw).__writeHackingString(model.getAttribute().trim());
			} catch (IOException e1) {
				// A write failure surfaces as XMLStreamException, the only checked exception this
				// method declares. A writer that is not a HackedXMLStreamWriter fails earlier with
				// ClassCastException.
				throw new XMLStreamException(e1);
			}
			xmlsw.flush();
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("issharing");
		xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
		xmlsw.writeEndElement();
		if (model.getComputerseq() != null) {
			xmlsw.writeStartElement("computerseq");
			xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("createnew");
		xmlsw.writeCharacters(APIUtils.toString(model.getCreatenew()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static class InitBackupRequestStaxRequest extends HttpClienletStaxRequest {
		/**
		 * Set once by the constructor and passed to writeToXMLStream each time sendToXMLStream
		 * runs.
		 */
		InitBackupRequest req;

		public InitBackupRequestStaxRequest(InitBackupRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			InitBackupRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
	}

	public static class InitBackupRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent runs, and each call replaces it with a newly parsed request.
		 */
		private InitBackupRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = InitBackupRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public InitBackupRequest getModel() {
			return model;
		}
	}
}
