/*
 * Converts a fullpathtouch request model to and from XML with StAX, using a root element named
 * fullpathtouch with optional token, userid, scrip and entryid children. readFromXMLEvent pulls
 * events until the root closes and builds the model from them. The two write methods emit the same
 * document through a stream writer or an event writer, skipping null fields. The nested request
 * class hands a model to the HTTP client's write hooks, and the nested model class is filled by a
 * reader on the receiving side.
 */
package com.zallenor.api.filerelay;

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

public class FullpathtouchRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Reads events until the closing fullpathtouch tag or the end of input, skipping unknown
	 * elements and letting a repeated element overwrite the earlier value. After a known start tag
	 * it consumes exactly one more event and keeps it only if it is text, so an empty tag such as
	 * <userid/> leaves that field at its default.
	 */
	public static FullpathtouchRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String _temptoken = null;
		String _tempuserid = null;
		String _tempscrip = "system.new";
		Long _tempentryid = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("entryid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Text that is not a plain decimal long, such as "12a" or " 12", makes
						// parseLong throw NumberFormatException out of this method.
						_tempentryid = Long.parseLong(next.asCharacters()
								.getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Only the root's end tag stops the loop; end tags of child elements are passed
				// over.
				if ("fullpathtouch".equals(e.asEndElement().getName()
						.getLocalPart()))
					break;
			}
		}
		// Fields never seen stay null, except scrip, which keeps its default.
		return new FullpathtouchRequest(_temptoken, _tempuserid, _tempscrip,
				_tempentryid);
	}

	public static void writeToXMLStream(FullpathtouchRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("fullpathtouch");

		// Each field becomes a child only when non-null, in the order token, userid, scrip,
		// entryid. A null scrip is therefore omitted and reads back as "system.new" rather than
		// null.
		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if (model.getEntryid() != null) {
			xmlsw.writeStartElement("entryid");
			xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();
	}

	/**
	 * Builds the same document as writeToXMLStream, but as event objects through StaxUtils, for
	 * callers that hold an XMLEventWriter.
	 */
	public static void writeToXMLEvent(FullpathtouchRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("fullpathtouch"));

		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getEntryid() != null) {
			StaxUtils
					.writeElementAndContent(xmlew, "entryid", model.getEntryid());
		}
		xmlew.add(StaxUtils.createEndElement("fullpathtouch"));

		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class FullpathtouchRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		FullpathtouchRequest req;

		public FullpathtouchRequestStaxRequest(FullpathtouchRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			FullpathtouchRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			FullpathtouchRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * getModel returns null until readXMLEvent has run, and each call replaces the stored model.
	 */
	public static class FullpathtouchRequestStaxModel implements
			StaxRequestModel {
		private FullpathtouchRequest model;

		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			model = FullpathtouchRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public FullpathtouchRequest getModel() {
			return model;
		}
	}
}
