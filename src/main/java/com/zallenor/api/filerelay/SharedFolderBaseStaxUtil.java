/*
 * Converts a SharedFolderBase to and from a folder element with id, display, attribute and
 * accesscontrol children. These methods write no document start or end, so one folder can be read
 * or written in the middle of a larger stream. The reader stops just past the folder end tag,
 * which leaves the rest of the stream, such as a following folder, for the next call.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.StringReader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SharedFolderBaseStaxUtil implements XMLStreamConstants {

	/**
	 * Children are matched by local name at any depth, and the display element fills
	 * base64display. Each simple child takes only the one event after its start tag, so an empty
	 * element leaves its field null.
	 */
	public static SharedFolderBase readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String _tempid = null;
		String _tempbase64display = null;
		String _tempattribute = null;
		String _tempaccesscontrol = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = next.asCharacters().getData();
					}
				} else if ("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempbase64display = next.asCharacters().getData();
					}
				} else if ("attribute".equals(name) && xmler.hasNext()) {
					// The reader and this start event go to StaxUtils.readToString, and the
					// returned string is stored. Both writers later parse that string as XML, so
					// it has to be well-formed.
					_tempattribute = StaxUtils.readToString(xmler, e);
				} else if ("accesscontrol".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempaccesscontrol = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("folder".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new SharedFolderBase(_tempid, _tempbase64display,
				_tempattribute, _tempaccesscontrol);
	}

	public static void writeToXMLStream(SharedFolderBase model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// Children are written in the order id, display, attribute, accesscontrol, each skipped
		// when null. The reader matches by name, so this order does not affect reading the folder
		// back.
		xmlsw.writeStartElement("folder");
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if (model.getBase64display() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
			xmlsw.writeEndElement();
		}
		if (model.getAttribute() != null) {
			// The stored attribute string is parsed again and its events are written out,
			// matching writeToXMLEvent.
			XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(
					model.getAttribute()));
			StaxUtils.copyXMLEvent(xmler, xmlsw);
		}
		if (model.getAccesscontrol() != null) {
			xmlsw.writeStartElement("accesscontrol");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccesscontrol()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(SharedFolderBase model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("folder"));
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if (model.getBase64display() != null) {
			StaxUtils.writeElementAndContent(xmlew, "display",
					model.getBase64display());
		}
		if (model.getAttribute() != null) {
			XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(
					model.getAttribute()));
			StaxUtils.copyXMLEvent(xmler, xmlew, true);
		}
		if (model.getAccesscontrol() != null) {
			StaxUtils.writeElementAndContent(xmlew, "accesscontrol",
					model.getAccesscontrol());
		}
		// Closes only the folder element; the caller owns the document around it.
		xmlew.add(StaxUtils.createEndElement("folder"));
	}
}
