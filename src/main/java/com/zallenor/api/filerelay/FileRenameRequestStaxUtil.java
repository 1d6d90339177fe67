/*
 * Converts file-rename requests to and from XML with StAX. readFromXMLEvent gathers a "rename"
 * element's children into a FileRenameRequest, and writeToXMLStream and writeToXMLEvent produce
 * that element through the cursor writer and the event writer. The nested request class plugs the
 * writers into the HTTP client, and the nested model class plugs the reader into server-side
 * request parsing. Null reference fields are omitted on write and come back as the reader's
 * defaults, while the three booleans are always written.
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

public class FileRenameRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Loops over events until the closing "rename" tag or the end of the stream, matching children
	 * by local name in any order. Unknown names are skipped, and a repeated name overwrites the
	 * earlier value.
	 */
	public static FileRenameRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// These defaults mirror FileRenameRequest's field initialisers, so absent elements yield
		// the same values as a new empty bean; for example, a missing scrip reads as "system.new".
		java.lang.String _temptoken = null;
		java.lang.String _tempscrip = "system.new";
		java.lang.String _tempuserid = null;
		java.lang.Long _tempid = null;
		java.lang.String _tempdisplay = null;
		boolean _tempisencrypted = false;
		boolean _tempissharing = false;
		java.lang.String _tempcomputerseq = null;
		boolean _tempisgroupaware = false;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Consumes the event right after the start tag. If it is text, that text becomes
				// the value; if the element is empty, the consumed event is its end tag and the
				// default stays. The hasNext test avoids calling nextEvent past the end of input.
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
						// Long.parseLong throws NumberFormatException for text such as "12a", "
						// 42" (surrounding whitespace) or a value beyond the long range, ending
						// the read with an unchecked exception.
						_tempid = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdisplay = next.asCharacters().getData();
					}
				} else if ("isencrypted".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisencrypted = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("issharing".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempissharing = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("computerseq".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcomputerseq = next.asCharacters().getData();
					}
				} else if ("isgroupaware".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisgroupaware = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Breaking here leaves any events after the closing "rename" tag unread for the
				// caller.
				if ("rename".equals(name)) {
					break;
				}
			}
		}
		// Arguments are positional, with the booleans between Strings, so any reordering of the
		// constructor's parameters must be mirrored here.
		return new FileRenameRequest(_temptoken, _tempscrip, _tempuserid, _tempid, _tempdisplay, _tempisencrypted, _tempissharing, _tempcomputerseq, _tempisgroupaware);
	}
	/**
	 * Produces a whole document with an XML declaration and a "rename" root, with children in the
	 * same order as writeToXMLEvent.
	 */
	public static void writeToXMLStream(FileRenameRequest model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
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
		if (model.getDisplay() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
			xmlsw.writeEndElement();
		}
		// isencrypted and issharing are primitive booleans and so are written unconditionally,
		// even when false.
		xmlsw.writeStartElement("isencrypted");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypted()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("issharing");
		xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
		xmlsw.writeEndElement();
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
	/**
	 * Event-writer version of writeToXMLStream. Both must keep the same element names, order and
	 * null checks so that either transport sends the same payload.
	 */
	public static void writeToXMLEvent(FileRenameRequest model, XMLEventWriter xmlew)
			throws XMLStreamException {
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
		if (model.getDisplay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
		}
		StaxUtils.writeElementAndContent(xmlew, "isencrypted", model.getIsencrypted());
		StaxUtils.writeElementAndContent(xmlew, "issharing", model.getIssharing());
		if (model.getComputerseq() != null) {
			StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
		}
		StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
		xmlew.add(StaxUtils.createEndElement("rename"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	/**
	 * Adapts one rename request to the HTTP client. Serialization happens when the client calls
	 * either write method, so setter calls made after wrapping are still sent.
	 */
	public static class FileRenameRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		FileRenameRequest req;
		public FileRenameRequestStaxRequest(FileRenameRequest req) {
			this.req = req;
		}
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FileRenameRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FileRenameRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * getModel returns null before readXMLEvent has run; after that it returns the request parsed
	 * by the most recent call.
	 */
	public static class FileRenameRequestStaxModel implements StaxRequestModel {
		private FileRenameRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = FileRenameRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public FileRenameRequest getModel() {
			return model;
		}
	}
}
