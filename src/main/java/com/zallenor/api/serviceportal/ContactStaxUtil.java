/*
 * Converts a Contact to and from a contact XML element with optional userid, email, status and
 * servicegateway children. The reader pulls events until the contact end tag. The stream and event
 * writers produce the same element without any document start or end, so a contact can sit inside
 * a larger document that the caller writes.
 */
package com.zallenor.api.serviceportal;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ContactStaxUtil implements javax.xml.stream.XMLStreamConstants {

    /**
     * Each recognized start tag takes the text of the very next event only if that event is
     * characters; otherwise the field stays null. Children may come in any order. An unrecognized
     * child is passed over, but a start tag inside it that carries one of the four names is still
     * picked up.
     */
    public static Contact readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        String _tempuserid = null;
        String _tempemail = null;
        String _tempstatus = null;
        String _tempservicegateway = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("email".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempemail = next.asCharacters().getData();
                    }
                } else if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = next.asCharacters().getData();
                    }
                } else if ("servicegateway".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempservicegateway = next.asCharacters().getData();
                    }
                }

            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Stopping at this end tag leaves the reader just past the contact, so the caller
                // can continue with whatever follows.
                if ("contact".equals(name)) {
                    break;
                }
            }
        }

        Contact model = new Contact(_tempuserid, _tempemail, _tempstatus, _tempservicegateway);
        return model;
    }

    public static void writeToXMLStream(Contact model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        // Null fields are left out rather than written empty, so reading the output back restores
        // them as null.
        xmlsw.writeStartElement("contact");

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getEmail() != null) {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }

        if (model.getStatus() != null) {
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
        }

        if (model.getServicegateway() != null) {
            xmlsw.writeStartElement("servicegateway");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getServicegateway()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
    }

    public static void writeToXMLEvent(Contact model,
                                       XMLEventWriter xmlew) throws XMLStreamException {

        // Must stay in step with writeToXMLStream in element names and order.
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("contact"));

        if (model.getUserid() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getEmail() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
        }

        if (model.getStatus() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        }

        if (model.getServicegateway() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "servicegateway", model.getServicegateway());
        }

        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("contact"));
    }
}
