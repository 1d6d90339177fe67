/*
 * Moves a ListChangesFolder between its XML element and the model using StAX. readFromXMLEvent
 * pulls events until the closing folder tag and passes what it found to the five-argument
 * constructor. writeToXMLStream and writeToXMLEvent emit the same children in the same order,
 * through a stream writer or an event writer. A null field writes no element and a missing element
 * reads back as null, so nulls survive a write followed by a read.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Converts a ListChangesFolder to and from its "folder" element. It writes no document declaration, so it sits
 * inside the listchanges reply.
 */
public class ListChangesFolderStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the closing folder tag; fields whose element is missing keep their defaults.
	 */
	public static ListChangesFolder readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Each value starts null, so a child that is missing or empty leaves its field null in the
		// result.
		String _tempid = null;
		String _tempparent = null;
		String _tempbase64display = null;
		Boolean _tempisdeleted = null;
		Long _templastchangedmillis = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			// Children are matched by local name only and may come in any order; other start tags,
			// including the folder start tag itself if still unread, are passed over.
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("id".equals(name) && xmler.hasNext()) {
					// Takes the single event after the start tag; for an empty element such as
					// <id/> that event is the end tag, not characters, so the field stays null.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = next.asCharacters().getData();
					}
				} else if ("parent".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparent = next.asCharacters().getData();
					}
				} else if ("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempbase64display = next.asCharacters().getData();
					}
				} else if ("isdeleted".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisdeleted = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("lastchangedmillis".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Long.parseLong throws NumberFormatException for text that is not a whole
						// number, which ends the read with no result; "12345" becomes 12345L.
						_templastchangedmillis = Long.parseLong(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stopping here leaves the reader just past this folder, so the caller can go on
				// to the next sibling; if the stream ends first, the values read so far are
				// returned.
				if ("folder".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new ListChangesFolder(_tempid, _tempparent, _tempbase64display, _tempisdeleted, _templastchangedmillis);
	}

	/**
	 * Writes no document start or end, so the element can sit inside an enclosing document the
	 * caller is writing.
	 */
	public static void writeToXMLStream(ListChangesFolder model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("folder");
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if (model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();
		}
		if (model.getBase64display() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
			xmlsw.writeEndElement();
		}
		if (model.getIsdeleted() != null) {
			xmlsw.writeStartElement("isdeleted");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsdeleted()));
			xmlsw.writeEndElement();
		}
		if (model.getLastchangedmillis() != null) {
			xmlsw.writeStartElement("lastchangedmillis");
			xmlsw.writeCharacters(APIUtils.toString(model.getLastchangedmillis()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(ListChangesFolder model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("folder"));
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if (model.getParent() != null) {
			StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
		}
		if (model.getBase64display() != null) {
			StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display());
		}
		if (model.getIsdeleted() != null) {
			StaxUtils.writeElementAndContent(xmlew, "isdeleted", model.getIsdeleted());
		}
		if (model.getLastchangedmillis() != null) {
			StaxUtils.writeElementAndContent(xmlew, "lastchangedmillis", model.getLastchangedmillis());
		}
		xmlew.add(StaxUtils.createEndElement("folder"));
	}
}
