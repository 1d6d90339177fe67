/*
 * Converts a BackupPC between its XML form and the model using StAX. readFromXMLEvent pulls events
 * until the closing backuppc element and builds the model from the text of its name and
 * createdtime children. writeToXMLStream and writeToXMLEvent emit that same element through a
 * cursor writer or an event writer. Neither writer emits a document start or end, so the caller
 * owns the surrounding document and can nest this element inside it.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class BackupPCStaxUtil implements XMLStreamConstants {

    /**
     * Reads forward from the reader's current position and stops at the first backuppc end tag or
     * when events run out, so input with no end tag still yields a model. A child whose next event
     * is not character data, such as an empty <name/>, leaves that field null.
     */
    public static BackupPC readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String backupName = null;
        String createdTime = null;

        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check keeps nextEvent from being called past the end of input when a
                // name start tag is the final event.
                if ("name".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        backupName = next.asCharacters().getData();
                    }
                } else if ("createdtime".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        createdTime = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("backuppc".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new BackupPC(backupName, createdTime);
    }

    /**
     * Children whose value is null are left out entirely, and readFromXMLEvent turns a missing
     * child back into null.
     */
    public static void writeToXMLStream(BackupPC model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("backuppc");
        if (model.getName() != null) {
            xmlsw.writeStartElement("name");
            xmlsw.writeCharacters(APIUtils.toString(model.getName()));
            xmlsw.writeEndElement();
        }
        if (model.getCreatedtime() != null) {
            xmlsw.writeStartElement("createdtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
    }

    public static void writeToXMLEvent(BackupPC model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("backuppc"));
        if (model.getName() != null) {
            StaxUtils.writeElementAndContent(xmlew, "name", model.getName());
        }
        if (model.getCreatedtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
        }
        xmlew.add(StaxUtils.createEndElement("backuppc"));
    }
}
