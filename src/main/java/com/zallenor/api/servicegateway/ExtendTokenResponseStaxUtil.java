/*
 * Converts an extend-token response, which holds a single int status, to and from XML with StAX.
 * readFromXMLEvent scans events until the closing extendtoken tag and parses the status text with
 * Integer.parseInt. The writers always write an extendtoken root with one status child, through
 * either a cursor writer or an event writer. ExtendTokenResponseStaxResponse parses a received
 * response for the HTTP client, and ExtendTokenResponseStaxModel wraps an existing response for
 * writing.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ExtendTokenResponseStaxUtil implements XMLStreamConstants {


    public static ExtendTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {


        // Stays 0 unless a status element with text is read, so a missing or empty status cannot
        // be told apart from a real 0.
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                QName name = e.asStartElement().getName();
                String ename = name.getLocalPart();
                // Only the next event is read as the value. "12" gives 12, and a later status
                // element overwrites an earlier one. Non-numeric text, or digits with surrounding
                // whitespace, throws NumberFormatException out of this method.
                if ("status".equals(ename) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }

            } else if (e.getEventType() != END_ELEMENT) {
                continue;
            } else if ("extendtoken".equals(e.asEndElement().getName().getLocalPart())) {
                // The extendtoken end tag is shared with the request format and ends the scan.
                // Without it, reading goes on until the reader is exhausted.
                break;
            }
            continue;
        }
        return new ExtendTokenResponse(_tempstatus);
    }

    public static void writeToXMLStream(ExtendTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("extendtoken");
        // No null check is needed for a primitive int, so every written response carries a status
        // element.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ExtendTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("extendtoken"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("extendtoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class ExtendTokenResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run.
         */
        ExtendTokenResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = ExtendTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ExtendTokenResponse getResponse() {
            return rsp;
        }
    }

    public static class ExtendTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        /**
         * Set only by the constructor. Both writers call getStatus on it, so it must be non-null.
         */
        private ExtendTokenResponse model;

        public ExtendTokenResponseStaxModel(ExtendTokenResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ExtendTokenResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ExtendTokenResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
