/*
 * Maps a DeactivateCredentialResponse to and from a deactivatecredential XML document holding one
 * status element, using StAX. readFromXMLEvent parses events into the model, and the two writers
 * produce a complete document through a cursor or an event writer. The nested response class
 * collects a parsed reply for a client. The nested model class writes a given model by either
 * writer for the serving side.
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

public class DeactivateCredentialResponseStaxUtil implements XMLStreamConstants {

    /**
     * Starts status at 0 and keeps it there when the element is absent or empty, so a missing
     * status cannot be told from a written 0. Non-numeric text such as "ok" makes Integer.parseInt
     * throw NumberFormatException, which escapes as an unchecked exception, not as
     * XMLStreamException.
     */
    public static DeactivateCredentialResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int status = 0;

        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        status = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("deactivatecredential".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new DeactivateCredentialResponse(status);
    }

    /**
     * The status child is written unconditionally, since an int has no null state, so even a
     * status of 0 appears in the output.
     */
    public static void writeToXMLStream(DeactivateCredentialResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("deactivatecredential");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(DeactivateCredentialResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deactivatecredential"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        xmlew.add(StaxUtils.createEndElement("deactivatecredential"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp remains null until readFromXMLEvent runs, then holds the reply that getResponse returns.
     */
    public static class DeactivateCredentialResponseStaxResponse extends HttpClienletStaxResponse {
        DeactivateCredentialResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeactivateCredentialResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public DeactivateCredentialResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Holds a prepared model and routes both writing callbacks to the static writers, so cursor
     * and event output match.
     */
    public static class DeactivateCredentialResponseStaxModel
        implements StaxResponseModel, StaxEventResponseModel {

        private DeactivateCredentialResponse model;

        public DeactivateCredentialResponseStaxModel(DeactivateCredentialResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeactivateCredentialResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeactivateCredentialResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
