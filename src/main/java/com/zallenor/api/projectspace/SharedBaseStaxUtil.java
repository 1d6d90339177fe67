/*
 * Reads and writes SharedBase as a single shared element. Unlike the request and response
 * utilities in this package, it writes no start-document or end-document events. Its output
 * therefore nests inside whatever element the caller is currently writing.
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

public class SharedBaseStaxUtil implements XMLStreamConstants {

    /**
     * Works whether or not the caller has already consumed the shared start tag, because that tag
     * matches no branch and is skipped. Reading stops at the shared end tag.
     */
    public static SharedBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempid = null;
        int _tempprivilege = 0;
        int _tempisgroup = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("id".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempid = next.asCharacters().getData();
                        }
                    }
                } else if ("privilege".equals(name)) {
                    // privilege and isgroup are parsed with Integer.parseInt: the text "2" gives
                    // 2, a missing or empty element leaves 0, and non-numeric text throws
                    // NumberFormatException.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempprivilege = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("isgroup".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisgroup = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("shared".equals(name)) {
                    break;
                }
            }
        }
        return new SharedBase(_tempid, _tempprivilege, _tempisgroup);
    }

    /**
     * id is left out when null, but privilege and isgroup are always written. For example,
     * privilege 0 produces <privilege>0</privilege>, and reading that back gives the same value.
     */
    public static void writeToXMLStream(SharedBase model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("shared");
        if (model.getId() != null) {
            xmlsw.writeStartElement("id");
            xmlsw.writeCharacters(APIUtils.toString(model.getId()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("privilege");
        xmlsw.writeCharacters(APIUtils.toString(model.getPrivilege()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isgroup");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroup()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
    }

    /**
     * Event-API form that writes the same elements in the same order as writeToXMLStream.
     */
    public static void writeToXMLEvent(SharedBase model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("shared"));
        if (model.getId() != null) {
            StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
        }
        StaxUtils.writeElementAndContent(xmlew, "privilege", model.getPrivilege());
        StaxUtils.writeElementAndContent(xmlew, "isgroup", model.getIsgroup());
        xmlew.add(StaxUtils.createEndElement("shared"));
    }
}
