/*
 * Converts ExistListBase to and from an "existlist" XML element with "agentid" and "isowner"
 * children. The reader walks StAX events until the closing "existlist" tag and keeps the text of
 * each known child. The two writers produce the same shape for a cursor writer or an event writer,
 * and neither writes a document prolog. agentid is written only when non-null, so a null agentid
 * goes out as an absent element and reads back as null.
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

public class ExistListBaseStaxUtil implements XMLStreamConstants {
    public static ExistListBase readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        String _tempagentid = null;
        // Kept when no isowner element is present, so a missing element cannot be told apart from
        // an explicit 0.
        int _tempisowner = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement()
                    .getName()
                    .getLocalPart();
                if ("agentid".equals(name)
                        && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempagentid = next.asCharacters()
                            .getData();
                    }
                } else if ("isowner".equals(name)
                        && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // plain integer, such as "yes" or " 1" with a leading space, and that
                        // exception ends the whole read.
                        _tempisowner = Integer.parseInt(next.asCharacters()
                            .getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // End tags of the children are skipped; only the wrapper's closing tag stops the
                // loop, and a stream that ends earlier returns what was collected.
                if ("existlist".equals(e.asEndElement()
                    .getName()
                    .getLocalPart())) {
                    break;
                }
            }
        }
        return new ExistListBase(_tempagentid, _tempisowner);
    }
    public static void writeToXMLStream(ExistListBase model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("existlist");
        if (model.getAgentid() != null) {
            xmlsw.writeStartElement("agentid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAgentid()));
            xmlsw.writeEndElement();
        }
        // isowner is an int with no null state, so it is written unconditionally, including when
        // it is 0.
        xmlsw.writeStartElement("isowner");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsowner()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
    }
    public static void writeToXMLEvent(ExistListBase model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("existlist"));
        if (model.getAgentid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "agentid", model.getAgentid());
        }
        StaxUtils.writeElementAndContent(xmlew, "isowner", model.getIsowner());
        xmlew.add(StaxUtils.createEndElement("existlist"));
    }
}
