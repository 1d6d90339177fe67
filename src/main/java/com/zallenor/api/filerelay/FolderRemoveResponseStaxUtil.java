/*
 * Converts FolderRemoveResponse to and from XML whose root element is also named remove, with the
 * children status, scrip, message and logmessage. FolderRemoveResponseStaxModel wraps a finished
 * response and writes it through either StAX writer API, while FolderRemoveResponseStaxResponse
 * reads one back from an event reader and holds it. Reading and writing use the same element
 * names. Null Strings are omitted on write and come back as null on read.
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

public class FolderRemoveResponseStaxUtil implements XMLStreamConstants {

    /**
     * Takes the response in its constructor and only writes it; the two methods produce the same
     * elements, one through the cursor API and one through the event API.
     */
    public static class FolderRemoveResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private FolderRemoveResponse model;

        public FolderRemoveResponseStaxModel(FolderRemoveResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FolderRemoveResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FolderRemoveResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * getResponse returns null until readFromXMLEvent has been called, and each call replaces the
     * held response.
     */
    public static class FolderRemoveResponseStaxResponse extends HttpClienletStaxResponse {

        FolderRemoveResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = FolderRemoveResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public FolderRemoveResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Works like the request reader: events are read until the remove end tag or the end of the
     * stream, elements are matched by local name in any order, and only the event right after each
     * start tag is used as its value.
     */
    public static FolderRemoveResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempscrip = null;
        String _tempmessage = null;
        String _templogmessage = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // A status such as "-1" parses to -1, while non-numeric text throws
                            // NumberFormatException out of this method. A missing or empty status
                            // element leaves 0, which cannot be told apart from a status of 0 that
                            // was actually sent.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                    continue;
                }
                if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
                if ("message".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempmessage = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
                if ("logmessage".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _templogmessage = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
            }
            if (e.getEventType() == END_ELEMENT) {
                // Request and response share the root name remove, so both readers use the same
                // rule to stop.
                if ("remove".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new FolderRemoveResponse(_tempstatus, _tempscrip, _tempmessage, _templogmessage);
    }

    public static void writeToXMLStream(FolderRemoveResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("remove");
        // status is written unconditionally as an int, while the three Strings below are written
        // only when non-null.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }

        if (model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }

        if (model.getLogmessage() != null) {
            xmlsw.writeStartElement("logmessage");
            xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart of writeToXMLStream, with the same elements in the same order; the
     * status int is handed to StaxUtils.writeElementAndContent directly.
     */
    public static void writeToXMLEvent(FolderRemoveResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("remove"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }

        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }

        if (model.getLogmessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
        }

        xmlew.add(StaxUtils.createEndElement("remove"));
        xmlew.add(StaxUtils.createEndDocument());
    }

}
