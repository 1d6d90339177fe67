/*
 * Converts DeleteContactResponse to and from XML whose root is "deletecontact", with a status
 * child and an optional message child. readFromXMLEvent parses the response from an event reader.
 * writeToXMLStream and writeToXMLEvent write it out, always including status and including message
 * only when it is non-null. The nested StaxResponse fills itself from a reader and returns the
 * result through getResponse. The StaxModel wraps an existing response for writing.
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

public class DeleteContactResponseStaxUtil implements XMLStreamConstants {

    public static DeleteContactResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Left at 0 when status is missing or empty, which reads the same as an explicit 0.
        int _tempstatus = 0;
        String _tempmessage = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // A value like "ok", or one outside the int range such as "3000000000",
                        // makes Integer.parseInt throw NumberFormatException to the caller.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("message".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Only the first character event is taken. An empty <message/> leaves the
                        // message null.
                        _tempmessage = next.asCharacters().getData();
                    }
                }
            } else {
                if (e.getEventType() == END_ELEMENT) {
                    // The request document uses the same root name, and this loop also stops at
                    // that closing element.
                    if ("deletecontact".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }
        }
        return new DeleteContactResponse(
                _tempstatus,
                _tempmessage);
    }

    public static void writeToXMLStream(DeleteContactResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletecontact");
        // Always written, since an int status is never null.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null message writes no element and reads back as null, so null survives a round trip.
        if (model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(DeleteContactResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletecontact"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        // Follows the same rule and order as writeToXMLStream, so both writers give the same
        // document.
        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }
        xmlew.add(StaxUtils.createEndElement("deletecontact"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class DeleteContactResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has been called.
         */
        DeleteContactResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeleteContactResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public DeleteContactResponse getResponse() {
            return rsp;
        }
    }

    public static class DeleteContactResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private DeleteContactResponse model;

        /**
         * Stores the caller's object, so later setStatus or setMessage calls on it change what
         * gets written.
         */
        public DeleteContactResponseStaxModel(DeleteContactResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteContactResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteContactResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
