/*
 * Converts DeleteAttachableAreaMemberResponse to and from XML whose root is
 * "deleteattachableareamember", the same root name the request document uses, with a single status
 * child. readFromXMLEvent parses a response from an event reader. writeToXMLStream and
 * writeToXMLEvent write it out. The nested StaxResponse fills itself from a reader and returns the
 * result through getResponse. The StaxModel wraps an existing response and writes it through
 * either writer.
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

public class DeleteAttachableAreaMemberResponseStaxUtil implements XMLStreamConstants {

    public static DeleteAttachableAreaMemberResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Stays 0 when the status element is missing or empty, so a missing status cannot be told
        // apart from an explicit status of 0.
        int _tempstatus = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for non-numeric text such
                        // as "ok", and for values outside the int range such as "3000000000".
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else {
                if (e.getEventType() == END_ELEMENT) {
                    // Ends at the first closing element with the root's local name. Any events
                    // that follow are left unread in the reader.
                    if ("deleteattachableareamember".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }
        }
        return new DeleteAttachableAreaMemberResponse(
                _tempstatus);
    }

    public static void writeToXMLStream(DeleteAttachableAreaMemberResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteattachableareamember");
        // Status is always written because an int cannot be null, unlike the optional request
        // fields.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(DeleteAttachableAreaMemberResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteattachableareamember"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deleteattachableareamember"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class DeleteAttachableAreaMemberResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has been called.
         */
        DeleteAttachableAreaMemberResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeleteAttachableAreaMemberResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public DeleteAttachableAreaMemberResponse getResponse() {
            return rsp;
        }
    }

    public static class DeleteAttachableAreaMemberResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private DeleteAttachableAreaMemberResponse model;

        /**
         * Keeps the given reference, so a setStatus call made before writing is reflected in the
         * XML.
         */
        public DeleteAttachableAreaMemberResponseStaxModel(DeleteAttachableAreaMemberResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteAttachableAreaMemberResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteAttachableAreaMemberResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
