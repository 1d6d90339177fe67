/*
 * Converts a FolderMoveRequest to and from a "move" XML document using StAX. readFromXMLEvent
 * walks events until the closing "move" tag, collecting the eight request fields by element name.
 * The two writers emit the same layout through an XMLStreamWriter or an XMLEventWriter.
 * FolderMoveRequestStaxRequest wraps the writers for the HTTP client that sends a request, and
 * FolderMoveRequestStaxModel wraps the reader and keeps the request it parsed.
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
import javax.xml.stream.events.XMLEvent;

public class FolderMoveRequestStaxUtil implements XMLStreamConstants {
	public static FolderMoveRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;
		// Mirrors the FolderMoveRequest defaults, so a document without a scrip element yields
		// "system.new", not null; a request written with a null scrip therefore has no scrip
		// element and reads back as "system.new".
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _tempid = null;
		boolean _tempissharing = false;
		Long _tempparent = null;
		String _tempcomputerseq = null;
		boolean _tempisgroupaware = false;

  		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Each branch reads only the one event after the start tag; for an empty element
				// such as <token/> that event is the end tag, and the field keeps its default.
				if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = next.asCharacters().getData();
					}
				} else if ("issharing".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// For a written request to read back unchanged, StringUtils.toBoolean must
						// accept the text that APIUtils.toString produces for a boolean in
						// writeToXMLStream.
						_tempissharing = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("parent".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// A parent text that is not a long makes the Long constructor throw
						// NumberFormatException, and the method returns no request.
						_tempparent = new Long(next.asCharacters().getData());
					}
				} else if ("computerseq".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcomputerseq = next.asCharacters().getData();
					}
				} else if ("isgroupaware".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Ends at the closing "move" tag; until then elements are matched by local name at
				// any depth, and other events are skipped.
				if ("move".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		
		return new FolderMoveRequest(_temptoken, _tempscrip, _tempuserid, _tempid, _tempissharing, _tempparent, _tempcomputerseq, _tempisgroupaware);
	}

	public static void writeToXMLStream(FolderMoveRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("move");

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

		// issharing and isgroupaware are primitives and are always written, unlike the
		// null-checked fields, so a reader always finds them.
		xmlsw.writeStartElement("issharing");
		xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
		xmlsw.writeEndElement();

		if (model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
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

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(FolderMoveRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("move"));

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

		// Same names and order as writeToXMLStream, so both writers give one layout that
		// readFromXMLEvent can parse.
		StaxUtils.writeElementAndContent(xmlew, "issharing", new Boolean(model.getIssharing()));

		if (model.getParent() != null) {
			StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
		}

		if (model.getComputerseq() != null) {
			StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
		}

		StaxUtils.writeElementAndContent(xmlew, "isgroupaware", new Boolean(model.getIsgroupaware()));

		xmlew.add(StaxUtils.createEndElement("move"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class FolderMoveRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Holds the request given to the constructor; both write methods serialize it as it is at
		 * call time, so setter calls made before sending change what is sent.
		 */
		FolderMoveRequest req;

		public FolderMoveRequestStaxRequest(FolderMoveRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FolderMoveRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FolderMoveRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class FolderMoveRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has parsed a document; each call replaces it with a new
		 * FolderMoveRequest.
		 */
		private FolderMoveRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = FolderMoveRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public FolderMoveRequest getModel() {
			return model;
		}
	}
}
