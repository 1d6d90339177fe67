/*
 * Gives SDSyncFailureReportResponse a second XML mapping with the same syncfailurereport shape as
 * the helper, plus adapters for the HTTP API layer. readFromXMLEvent parses events into a model,
 * while writeToXMLStream and writeToXMLEvent emit the same document through a cursor-style or an
 * event-style writer. The nested model class wraps an existing response so it can be written with
 * either writer kind. The nested response class stores the model that readFromXMLEvent parses.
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

public class SDSyncFailureReportResponseStaxUtil implements XMLStreamConstants {
    /**
     * Uses the same rules as the helper's loader: it stops at </syncfailurereport> or the end of
     * input and takes the one event after each matching start tag as its text. Anything missing or
     * empty leaves status 0 and mdtoken null.
     */
    public static SDSyncFailureReportResponse readFromXMLEvent(XMLEventReader xmler) throws
            XMLStreamException {
        int _tempstatus = 0;
        String _tempmdtoken = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Throws NumberFormatException on non-numeric or whitespace-padded text.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("mdtoken".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmdtoken = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT &&
                       "syncfailurereport".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new SDSyncFailureReportResponse(_tempstatus, _tempmdtoken);
    }

    public static void writeToXMLStream(SDSyncFailureReportResponse model, XMLStreamWriter xmlsw) throws
            XMLStreamException {
        // The prolog declares utf-8, but the real byte encoding is whatever xmlsw was created
        // with, so the two must agree.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("syncfailurereport");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null mdtoken is omitted and reads back as null; status is always present.
        if (model.getMdtoken() != null) {
            xmlsw.writeStartElement("mdtoken");
            xmlsw.writeCharacters(APIUtils.toString(model.getMdtoken()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(SDSyncFailureReportResponse model, XMLEventWriter xmlew) throws
            XMLStreamException {
        // Unlike the helper's saveToXMLEventWriter, this does not flush, so output may stay
        // buffered until the caller flushes or closes xmlew.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("syncfailurereport"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getMdtoken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "mdtoken", model.getMdtoken());
        }
        xmlew.add(StaxUtils.createEndElement("syncfailurereport"));
        xmlew.add(StaxUtils.createEndDocument());

    }

    /**
     * Keeps the given response by reference and makes no copy, so changes made to it before
     * writing appear in the output. Both write methods serialize the same model.
     */
    public static class SDSyncFailureReportResponseStaxModel implements StaxResponseModel,
                                                                        StaxEventResponseModel {
        private SDSyncFailureReportResponse model;

        public SDSyncFailureReportResponseStaxModel(SDSyncFailureReportResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    public static class SDSyncFailureReportResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent has run, so getResponse returns null before a reply is
         * read.
         */
        SDSyncFailureReportResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = SDSyncFailureReportResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public SDSyncFailureReportResponse getResponse() {
            return rsp;
        }
    }

}
