/*
 * Converts an AttachableArea to and from an attachablearea XML element through static methods that
 * keep no state. readFromXMLEvent consumes events from the reader, keeps the text of known child
 * elements in locals, and builds the object once the closing attachablearea tag is reached. The
 * two writers emit the same element tree in the same order, one with XMLStreamWriter and one with
 * XMLEventWriter. String fields that are null are left out, while attachableareaid is always
 * written.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * AttachableAreaStaxUtil converts an AttachableArea to and from XML.
 */
public class AttachableAreaStaxUtil implements XMLStreamConstants {
	/**
	 * Trasforma uno stream XML in un oggetto AttachableArea.
	 *
	 * @param xmler il cursore sullo stream
	 * @return la struttura contenente i dati
	 * @throws XMLStreamException eccezioni
	 */
	public static AttachableArea readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Each value stays at this default when its child element is absent, so missing strings
		// come back null and a missing id comes back 0.
		String _tempowneruserid = null;
		String _tempareaguid = null;
		String _tempattachableareaname = null;
		long _tempattachableareaid = 0;
		String _tempdevicemanagerhost = null;
		String _tempaccesscode = null;

		// The loop ends at the closing attachablearea tag or at the end of the stream. Start
		// elements with any other name are skipped.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Only the event right after the start tag is read as the value, and only if it is
				// character data. An empty element such as <owneruserid/> yields an END_ELEMENT
				// here, so the field stays null.
				if ("owneruserid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempowneruserid = next.asCharacters().getData();
					}
				} else if ("areaguid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempareaguid = next.asCharacters().getData();
					}
				} else if ("attachableareaname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempattachableareaname = next.asCharacters().getData();
					}
				} else if ("attachableareaid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Long.parseLong throws NumberFormatException on text that is not a plain
						// decimal long. For example, "42" gives 42, but " 42" with a leading space
						// throws and aborts the whole read.
						_tempattachableareaid = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("devicemanagerhost".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdevicemanagerhost = next.asCharacters().getData();
					}
				} else if ("accesscode".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempaccesscode = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Stopping here leaves the reader just past this element, so an enclosing reader
				// can go on from that point.
				if ("attachablearea".equals(name)) {
					break;
				}
			}
		}
		return new AttachableArea(_tempowneruserid, _tempareaguid, _tempattachableareaname, _tempattachableareaid,
				_tempdevicemanagerhost, _tempaccesscode);
	}

	/**
	 * Trasforma un oggetto AttachableArea in uno stream XML.
	 *
	 * @param model struttura contenente i dati
	 * @param xmlsw lo stream su cui scrivere
	 * @throws XMLStreamException eccezioni
	 */
	public static void writeToXMLStream(AttachableArea model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// No start or end document is written, so this element can be nested inside a larger
		// document.
		xmlsw.writeStartElement("attachablearea");
		if (model.getOwneruserid() != null) {
			xmlsw.writeStartElement("owneruserid");
			xmlsw.writeCharacters(APIUtils.toString(model.getOwneruserid()));
			xmlsw.writeEndElement(); // owneruserid
		}
		if (model.getAreaguid() != null) {
			xmlsw.writeStartElement("areaguid");
			xmlsw.writeCharacters(APIUtils.toString(model.getAreaguid()));
			xmlsw.writeEndElement(); // areaguid
		}
		if (model.getAttachableareaname() != null) {
			xmlsw.writeStartElement("attachableareaname");
			xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaname()));
			xmlsw.writeEndElement(); // attachableareaname
		}
		// The id is a primitive long with no null case, so it is always written. A value of 0
		// gives <attachableareaid>0</attachableareaid>, which readFromXMLEvent parses back to 0.
		xmlsw.writeStartElement("attachableareaid");
		xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getAttachableareaid())));
		xmlsw.writeEndElement(); // attachableareaid
		if (model.getDevicemanagerhost() != null) {
			xmlsw.writeStartElement("devicemanagerhost");
			xmlsw.writeCharacters(APIUtils.toString(model.getDevicemanagerhost()));
			xmlsw.writeEndElement(); // devicemanagerhost
		}
		if (model.getAccesscode() != null) {
			xmlsw.writeStartElement("accesscode");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccesscode()));
			xmlsw.writeEndElement(); // accesscode
		}

		xmlsw.writeEndElement(); // attachablearea
	}

	/**
	 * Trasforma un oggetto AttachableArea in uno stream XMLEvent.
	 *
	 * @param model struttura contenente i dati
	 * @param xmlew lo stream su cui scrivere
	 * @throws XMLStreamException eccezioni
	 */
	public static void writeToXMLEvent(AttachableArea model, XMLEventWriter xmlew) throws XMLStreamException {
		// The element names and their order here must stay in step with writeToXMLStream and
		// readFromXMLEvent. The id is again written even when it is 0.
		xmlew.add(StaxUtils.createStartElement("attachablearea"));
		if (model.getOwneruserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "owneruserid", model.getOwneruserid());
		}
		if (model.getAreaguid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "areaguid", model.getAreaguid());
		}
		if (model.getAttachableareaname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "attachableareaname", model.getAttachableareaname());
		}
		StaxUtils.writeElementAndContent(xmlew, "attachableareaid", Long.valueOf(model.getAttachableareaid()));
		if (model.getDevicemanagerhost() != null) {
			StaxUtils.writeElementAndContent(xmlew, "devicemanagerhost", model.getDevicemanagerhost());
		}
		if (model.getAccesscode() != null) {
			StaxUtils.writeElementAndContent(xmlew, "accesscode", model.getAccesscode());
		}
		xmlew.add(StaxUtils.createEndElement("attachablearea"));
	}
}
