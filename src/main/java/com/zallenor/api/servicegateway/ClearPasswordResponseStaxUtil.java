/*
 * Maps a ClearPasswordResponse to and from a clearpassword XML document whose only child is
 * status, using StAX. readFromXMLEvent turns events into the model, and the two writers emit a
 * complete document through a cursor or an event writer. The nested response class lets a client
 * parse a reply into the model. The nested model class lets the serving side write a given model
 * by either writer.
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

public class ClearPasswordResponseStaxUtil implements XMLStreamConstants {

    /**
     * status stays 0 when the element is missing or empty, so an absent status reads the same as a
     * written 0. Text that is not a plain decimal int, such as "ok" or " 1" with a leading space,
     * makes Integer.parseInt throw NumberFormatException rather than XMLStreamException.
     */
    public static ClearPasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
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
                if ("clearpassword".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new ClearPasswordResponse(status);
    }

    /**
     * status is written on every call because an int has no null, so a status of 0 is still
     * emitted as a status element.
     */
    public static void writeToXMLStream(ClearPasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("clearpassword");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ClearPasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("clearpassword"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        xmlew.add(StaxUtils.createEndElement("clearpassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp is null until readFromXMLEvent has been called, and afterwards holds the parsed reply
     * that getResponse returns.
     */
    public static class ClearPasswordResponseStaxResponse extends HttpClienletStaxResponse {
        ClearPasswordResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ClearPasswordResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ClearPasswordResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Wraps a ready model and sends both writer callbacks to the static writers, so either output
     * path yields the same document.
     */
    public static class ClearPasswordResponseStaxModel
        implements StaxResponseModel, StaxEventResponseModel {

        private ClearPasswordResponse model;

        public ClearPasswordResponseStaxModel(ClearPasswordResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ClearPasswordResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ClearPasswordResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
