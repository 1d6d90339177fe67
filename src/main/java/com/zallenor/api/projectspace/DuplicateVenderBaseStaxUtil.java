/*
 * Converts a DuplicateVenderBase to and from a "duplicatevender" XML element with an optional "id"
 * child. readFromXMLEvent pulls StAX events until that element closes and builds the object from
 * the id text. The two writers emit the same shape, one to a cursor-style XMLStreamWriter and one
 * to an event-style XMLEventWriter. Neither writer adds a document prolog, so the element can sit
 * inside a larger document.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class DuplicateVenderBaseStaxUtil implements XMLStreamConstants {
    public static DuplicateVenderBase readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        String _tempid = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement()
                    .getName()
                    .getLocalPart();
                // Matching is by local name only, so an "id" at any depth or in any namespace
                // counts, and a later one overwrites an earlier one.
                if ("id".equals(name)
                        && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Only the event right after the start tag is read; for an empty <id/> that
                    // event is the end tag, so the id stays null.
                    if (next.isCharacters()) {
                        _tempid = next.asCharacters()
                            .getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only this closing tag ends the read; if the stream ends first, the loop exits
                // through hasNext and the collected value is still returned.
                if ("duplicatevender".equals(e.asEndElement()
                    .getName()
                    .getLocalPart())) {
                    break;
                }
            }
        }
        return new DuplicateVenderBase(_tempid);
    }
    public static void writeToXMLStream(DuplicateVenderBase model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("duplicatevender");
        if (model.getId() != null) {
            xmlsw.writeStartElement("id");
            xmlsw.writeCharacters(APIUtils.toString(model.getId()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
    }
    public static void writeToXMLEvent(DuplicateVenderBase model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("duplicatevender"));
        if (model.getId() != null) {
            StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
        }
        xmlew.add(StaxUtils.createEndElement("duplicatevender"));
    }
}
