/*
 * Maps HealthReportResponse to and from the checklist/status XML and adapts it to the HTTP API
 * interfaces. readFromXMLEvent parses with the same rules as the helper class but tests event-type
 * constants. writeToXMLStream uses a cursor writer, and writeToXMLEvent an event writer; neither
 * flushes, so flushing is left to the caller. HealthReportResponseStaxModel wraps a model so
 * either writer can serialize it. HealthReportResponseStaxResponse fills its model when
 * readFromXMLEvent is called, after which getResponse returns it.
 */
package com.zallenor.api.metadata;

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
    /**
     * Status defaults to 0 when absent, and parsing ends at the closing checklist tag or at end of
     * input.
     */
    public static HealthReportResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int        _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                // Only the event right after the start tag is examined; non-numeric text throws
                // NumberFormatException from Integer.parseInt.
                if ("status".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    continue;
                }

            } else if (e.getEventType() == END_ELEMENT) {
                if ("checklist".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new HealthReportResponse( _tempstatus);
    }

    public static void writeToXMLStream(HealthReportResponse model,XMLStreamWriter xmlsw)  throws XMLStreamException {
        // The arguments only set the encoding and version written in the XML declaration; the
        // actual byte encoding comes from how xmlsw was created.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("checklist");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // Closes checklist; the two writeEndElement calls must stay paired with the two start
        // elements above.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Writes the same layout as writeToXMLStream through an event writer, but takes the encoding
     * in the declaration from StaxUtils.createStartDocument.
     */
    public static void writeToXMLEvent(HealthReportResponse model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checklist"));
        StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("checklist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class HealthReportResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        /**
         * Held as given; both write methods serialize whatever state the model has when they are
         * called.
         */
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

    public static class HealthReportResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent runs, and each call replaces it with a newly parsed object.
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
}
