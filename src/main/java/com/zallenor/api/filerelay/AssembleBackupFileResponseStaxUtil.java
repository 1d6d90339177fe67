/*
 * Converts AssembleBackupFileResponse to and from StAX XML under an assemblebackupfile root, with
 * one child element per field. readFromXMLEvent pulls events until that root closes.
 * writeToXMLStream and writeToXMLEvent emit the same layout through the cursor and event APIs. Two
 * nested adapters bind these static methods to the HTTP layer: one wraps a model for writing, and
 * the other keeps the model it reads. Numeric fields are always written and null strings are left
 * out, and on reading an absent element keeps its default, so a null string survives a round trip.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AssembleBackupFileResponseStaxUtil implements XMLStreamConstants {
    /**
     * Reads from the reader's current position. For each known start element it takes the very
     * next event and stores it in the matching local only if that event is character data. Unknown
     * elements are skipped, and a repeated element overwrites the earlier value. The loop ends at
     * the assemblebackupfile end tag or when the stream runs out, so a truncated stream still
     * yields a response built from whatever was seen.
     */
    public static AssembleBackupFileResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // The locals start at the same defaults as the model's fields, so any element that is not
        // found keeps zero or null.
        int _tempstatus = 0;
        String _tempscrip = null;
        long _tempfileid = 0;
        int _tempversion = 0;
        String _temptransid = null;
        String _tempmessage = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        // For <status>3</status> the next event is the text 3 and status becomes
                        // 3. For an empty <status/> the next event is an end tag, so status stays
                        // 0. Text that is not a valid int makes Integer.parseInt throw
                        // NumberFormatException out of the method.
                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                } else if ("fileid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            // fileid is parsed as a long, so a value past the int range, such as
                            // 5000000000, is kept.
                            _tempfileid = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("version".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempversion = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("transid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptransid = next.asCharacters().getData();
                        }
                    }
                } else if ("message".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempmessage = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag stops the loop; end tags of child elements fall through
                // and are ignored.
                if ("assemblebackupfile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new AssembleBackupFileResponse(_tempstatus, _tempscrip, _tempfileid, _tempversion, _temptransid, _tempmessage);
    }

    public static void writeToXMLStream(AssembleBackupFileResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Each call emits its own XML declaration and end of document, so it produces one complete
        // document.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("assemblebackupfile");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null string produces no element at all, and the reader maps that back to null; status,
        // fileid and version are primitives and are always written, as 0 when unset.
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("fileid");
        xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("version");
        xmlsw.writeCharacters(APIUtils.toString(model.getVersion()));
        xmlsw.writeEndElement();
        if (model.getTransid() != null) {
            xmlsw.writeStartElement("transid");
            xmlsw.writeCharacters(APIUtils.toString(model.getTransid()));
            xmlsw.writeEndElement();
        }
        if (model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Uses the same element order and null handling as writeToXMLStream, but builds the output as
     * events through StaxUtils.
     */
    public static void writeToXMLEvent(AssembleBackupFileResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("assemblebackupfile"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
        StaxUtils.writeElementAndContent(xmlew, "version", model.getVersion());
        if (model.getTransid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "transid", model.getTransid());
        }
        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }
        xmlew.add(StaxUtils.createEndElement("assemblebackupfile"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one response so the HTTP layer can write it through either the cursor or the event
     * writer; the model is fixed at construction.
     */
    public static class AssembleBackupFileResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private AssembleBackupFileResponse model;

        public AssembleBackupFileResponseStaxModel(AssembleBackupFileResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }

    }

    public static class AssembleBackupFileResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent has run; getResponse returns whatever the last read
         * produced.
         */
        AssembleBackupFileResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = AssembleBackupFileResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public AssembleBackupFileResponse getResponse() {
            return rsp;
        }
    }

}
