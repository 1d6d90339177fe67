/*
 * Converts a GetRegistrationStateResponse to and from XML under a getregistrationstate root, using
 * StAX. readFromXMLEvent pulls events until that root closes and builds the model.
 * writeToXMLStream and writeToXMLEvent emit the same element layout through the cursor writer API
 * and the event writer API. The two nested classes adapt these static methods to the HTTP client
 * response type and to the response model interfaces, so those types can drive the parsing and
 * writing.
 */
package com.zallenor.api.serviceportal;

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

public class GetRegistrationStateResponseStaxUtil implements XMLStreamConstants {

    /**
     * Scans events by local name only, so namespaces and nesting depth are ignored. A field whose
     * element is missing, or has no text right after its start tag, keeps its default of 0 or
     * null. A repeated element overwrites the earlier value. Number text that Integer.parseInt
     * rejects, such as text with surrounding spaces, throws NumberFormatException. Reading ends at
     * the getregistrationstate end tag or when the reader runs out.
     */
    public static GetRegistrationStateResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        int _tempregistrationstate = 0;
        String _tempcreatedtime = null;
        String _templastmodified = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The xmler.hasNext() check keeps nextEvent from being called past the end of
                // input. The event taken here is expected to be the element's text; any other
                // event is consumed and dropped.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("registrationstate".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempregistrationstate = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("createdtime".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcreatedtime = next.asCharacters().getData();
                    }
                } else if ("lastmodified".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templastmodified = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "getregistrationstate".equals(e.asEndElement().getName().getLocalPart())) {
                // Stopping here leaves any events after the root unread for the caller.
                break;
            }
        }
        return new GetRegistrationStateResponse(_tempstatus, _tempregistrationstate, _tempcreatedtime, _templastmodified);
    }

    /**
     * Writes the XML declaration and ends the document, so it produces a complete document on its
     * own. status and registrationstate are always written. createdtime and lastmodified are
     * skipped when null, and readFromXMLEvent then rebuilds them as null, so nulls survive a round
     * trip.
     */
    public static void writeToXMLStream(GetRegistrationStateResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getregistrationstate");
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
            xmlsw.writeStartElement("registrationstate");
            xmlsw.writeCharacters(APIUtils.toString(model.getRegistrationstate()));
            xmlsw.writeEndElement();
            if (model.getCreatedtime() != null) {
                xmlsw.writeStartElement("createdtime");
                xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
                xmlsw.writeEndElement();
            }
            if (model.getLastmodified() != null) {
                xmlsw.writeStartElement("lastmodified");
                xmlsw.writeCharacters(APIUtils.toString(model.getLastmodified()));
                xmlsw.writeEndElement();
            }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer form of writeToXMLStream, with the same element order and the same null rule
     * for the two optional strings.
     */
    public static void writeToXMLEvent(GetRegistrationStateResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getregistrationstate"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "registrationstate", model.getRegistrationstate());
        if (model.getCreatedtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
        }
        if (model.getLastmodified() != null) {
            StaxUtils.writeElementAndContent(xmlew, "lastmodified", model.getLastmodified());
        }
        xmlew.add(StaxUtils.createEndElement("getregistrationstate"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp stays null until readFromXMLEvent has run, so getResponse only returns a model after the
     * body is parsed.
     */
    public static class GetRegistrationStateResponseStaxResponse extends HttpClienletStaxResponse {

        GetRegistrationStateResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetRegistrationStateResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetRegistrationStateResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Holds the model for writing only and picks the cursor or event path per interface method;
     * the model passed in is kept by reference.
     */
    public static class GetRegistrationStateResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {


        private GetRegistrationStateResponse model;

        public GetRegistrationStateResponseStaxModel(GetRegistrationStateResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetRegistrationStateResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetRegistrationStateResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }

    }
}
