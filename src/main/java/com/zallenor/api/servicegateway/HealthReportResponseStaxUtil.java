/*
 * Converts a HealthReportResponse to and from a small XML document whose root element is
 * checklist, holding a single status child. readFromXMLEvent pulls events until the closing
 * checklist tag and then builds the response. writeToXMLStream and writeToXMLEvent emit the same
 * layout through the cursor API and the event API. The two nested classes adapt these static
 * methods to the HTTP layer: one parses an incoming reply and keeps it, and the other wraps an
 * existing response so it can be written out.
 */
package com.zallenor.api.servicegateway;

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

public class HealthReportResponseStaxUtil implements XMLStreamConstants {
    public static HealthReportResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // default value
        int _tempstatus = 0;
        // Events are scanned one at a time. Elements other than status are skipped, and a repeated
        // status element overwrites the earlier value.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The text is taken from the very next event after the start tag. For an empty
                // <status/> that event is the end tag, so isCharacters fails and status stays 0.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt accepts only bare signed digits, so "200" gives 200.
                        // Text with surrounding spaces or letters throws NumberFormatException,
                        // which propagates to the caller.
                        _tempstatus = Integer.parseInt((next.asCharacters().getData()));
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the local name is compared, so any namespace is ignored. Stopping here
                // leaves the reader just past the root's end tag. If that tag never comes, the
                // loop runs until the reader is exhausted.
                if ("checklist".equals(e.asEndElement().getName().getLocalPart())) {
                    // detect end condition.
                    break;
                }
            }
        }
        return new HealthReportResponse(_tempstatus);
    }

    public static void writeToXMLStream(HealthReportResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        // The arguments are encoding first and version second, so the declaration gets version 1.0
        // and encoding utf-8.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("checklist");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        // Each writeEndElement closes the most recently opened element, so this call closes status
        // and the next one closes checklist.
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(HealthReportResponse model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checklist"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("checklist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class HealthReportResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent has run; getResponse returns it as it is.
         */
        HealthReportResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = HealthReportResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public HealthReportResponse getResponse() {
            return rsp;
        }
    }

    public static class HealthReportResponseStaxModel implements StaxResponseModel,
            StaxEventResponseModel {
        private HealthReportResponse model;

        public HealthReportResponseStaxModel(HealthReportResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            HealthReportResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            HealthReportResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
