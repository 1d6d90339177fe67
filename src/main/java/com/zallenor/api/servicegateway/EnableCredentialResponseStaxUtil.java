/*
 * Converts an enable-credential response, which carries only an int status, to and from XML with
 * StAX. readFromXMLEvent scans events up to the closing enablecredential tag and parses the status
 * text as an int. Both writers always write an enablecredential root with one status child,
 * through a cursor writer or an event writer. EnableCredentialResponseStaxResponse parses a
 * received response for the HTTP client, and EnableCredentialResponseStaxModel wraps an existing
 * response so either writer interface can write it.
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

public class EnableCredentialResponseStaxUtil implements XMLStreamConstants {


    public static EnableCredentialResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {


        // Stays 0 when no status element has text, so a missing status reads the same as a status
        // of 0.
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                QName name = e.asStartElement().getName();
                String ename = name.getLocalPart();
                // Only the event right after the start tag is read, so an empty status element
                // leaves 0. Integer.parseInt must accept the whole text. "-3" gives -3, but text
                // such as "abc" or "7" with a surrounding space throws NumberFormatException out
                // of this method.
                if ("status".equals(ename) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }

            } else if (e.getEventType() != END_ELEMENT) {
                continue;
            } else if ("enablecredential".equals(e.asEndElement().getName().getLocalPart())) {
                // The response uses the same root name as the request, enablecredential, and its
                // end tag stops the scan.
                break;
            }
            continue;
        }
        return new EnableCredentialResponse(_tempstatus);
    }

    public static void writeToXMLStream(EnableCredentialResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("enablecredential");
        // status is a primitive int, so unlike the request writers there is no null check, and the
        // element is written even for the default 0.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(EnableCredentialResponse model, XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("enablecredential"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("enablecredential"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class EnableCredentialResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent runs; getResponse returns it unchanged.
         */
        EnableCredentialResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = EnableCredentialResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public EnableCredentialResponse getResponse() {
            return rsp;
        }
    }

    public static class EnableCredentialResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        /**
         * Set only by the constructor. It must be non-null, because both writers call getStatus on
         * it.
         */
        private EnableCredentialResponse model;

        public EnableCredentialResponseStaxModel(EnableCredentialResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            EnableCredentialResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            EnableCredentialResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
