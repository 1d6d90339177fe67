/*
 * Converts a Client to and from a client XML element with c and ver children. Unlike the clear
 * mail queue helpers, both writers emit only the element, with no document start or end. The
 * caller therefore places it inside a document that is already open.
 */
package com.zallenor.api.serviceportal;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ClientStaxUtil implements javax.xml.stream.XMLStreamConstants {

    /**
     * Starts from the same defaults as Client, so absent children keep 2 and "java test client".
     * The c text must be a plain int, or Integer.parseInt throws NumberFormatException. Parsing
     * stops at the end of the client element, which leaves the reader positioned for whatever
     * follows in an enclosing document.
     */
    public static Client readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        int _tempc = 2;
        String _tempver = "java test client";

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("c".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempc = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("ver".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempver = next.asCharacters().getData();
                    }
                }

            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("client".equals(name)) {
                    break;
                }
            }
        }

        Client model = new Client(_tempc, _tempver);
        return model;
    }

    public static void writeToXMLStream(Client model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartElement("client");

        // c is an int and is written unconditionally, so reading the output back never falls back
        // to its default of 2.
        xmlsw.writeStartElement("c");
        xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getC()));
        xmlsw.writeEndElement();

        // A null ver is left out, and reading it back then yields the default "java test client"
        // rather than null.
        if (model.getVer() != null) {
            xmlsw.writeStartElement("ver");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getVer()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
    }

    public static void writeToXMLEvent(Client model,
                                       XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("client"));

        com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "c", model.getC());

        if (model.getVer() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "ver", model.getVer());
        }

        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("client"));
    }
}
