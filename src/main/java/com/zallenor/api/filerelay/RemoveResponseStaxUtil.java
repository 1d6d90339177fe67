/*
 * Converts a remove response between object form and XML with StAX. The reader scans events until
 * the closing remove tag and picks status, scrip and message out by element name. The two writers
 * produce the same layout, one through a stream writer and one through an event writer. Status is
 * always written, while scrip and message appear only when non-null, so a null string survives a
 * write and read as a missing element. The nested response class fills itself from the reader, and
 * the nested model passes the response it holds to either writer.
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

public class RemoveResponseStaxUtil implements XMLStreamConstants {

    /**
     * Matching is by local name only and at any depth, and the loop ends at the remove end tag or
     * when the reader runs dry. Absent elements leave status at 0 and scrip and message null.
     */
    public static RemoveResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempscrip = null;
        String _tempmessage = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Status text must be a bare integer for Integer.parseInt; anything
                            // else, including surrounding spaces, throws NumberFormatException out
                            // of the reader.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("scrip".equals(name)) {
                    // As with status, only the event right after the start tag is read. An empty
                    // scrip or message element leaves the value null, and a repeated element keeps
                    // the last value.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                } else if ("message".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempmessage = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("remove".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new RemoveResponse(_tempstatus, _tempscrip, _tempmessage);
    }

    /**
     * Elements are written in the order status, scrip, message. The reader does not depend on that
     * order, since it matches each name on its own.
     */
    public static void writeToXMLStream(RemoveResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("remove");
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
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(RemoveResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("remove"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }
        xmlew.add(StaxUtils.createEndElement("remove"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class RemoveResponseStaxResponse extends HttpClienletStaxResponse {

        RemoveResponse rsp;

        /**
         * rsp is null until readFromXMLEvent has been called.
         */
        public RemoveResponseStaxResponse() {
        }

        @Override
        public void readFromXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            this.rsp = RemoveResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public RemoveResponse getResponse() {
            return this.rsp;
        }
    }

    /**
     * The held model must be non-null before either writer runs, because status is read from it
     * every time.
     */
    public static class RemoveResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private RemoveResponse model;

        public RemoveResponseStaxModel(RemoveResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            RemoveResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            RemoveResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }
    }
}
