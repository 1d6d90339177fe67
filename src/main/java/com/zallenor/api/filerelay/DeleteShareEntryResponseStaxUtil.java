/*
 * Converts a DeleteShareEntryResponse to and from a deleteshareentry XML document holding a status
 * and an optional scrip. The client-side wrapper parses replies with readFromXMLEvent. The model
 * wrapper writes a reply through either the cursor or the event writer. Both writers always
 * include status and include scrip only when it is non-null.
 */
package com.zallenor.api.filerelay;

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

public class DeleteShareEntryResponseStaxUtil implements XMLStreamConstants {
    /**
     * Reads until the closing deleteshareentry tag, taking the character event right after each
     * status or scrip start tag. A missing status stays 0 and a missing or empty scrip stays null.
     * A later duplicate replaces an earlier one, and non-numeric status text throws
     * NumberFormatException.
     */
    public static DeleteShareEntryResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempscrip = null;

      S_READLOOP:
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("deleteshareentry".equals(e.asEndElement().getName().getLocalPart())) {
                    break S_READLOOP;
                }
            }
        }

        return new DeleteShareEntryResponse(_tempstatus, _tempscrip);
    }

    /**
     * For example, status 0 with scrip null gives
     * <deleteshareentry><status>0</status></deleteshareentry> after the declaration. Reading that
     * back yields the same status and a null scrip.
     */
    public static void writeToXMLStream(DeleteShareEntryResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteshareentry");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Same element order and null check as writeToXMLStream, built from StaxUtils events.
     */
    public static void writeToXMLEvent(DeleteShareEntryResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteshareentry"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        xmlew.add(StaxUtils.createEndElement("deleteshareentry"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getResponse stays null until readFromXMLEvent has been called on this wrapper.
     */
    public static class DeleteShareEntryResponseStaxResponse extends HttpClienletStaxResponse {
        DeleteShareEntryResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeleteShareEntryResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public DeleteShareEntryResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Keeps the given response and writes it as a complete document, declaration included, on each
     * writeXMLStream or writeXMLEvent call.
     */
    public static class DeleteShareEntryResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private DeleteShareEntryResponse model;

        public DeleteShareEntryResponseStaxModel(DeleteShareEntryResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }
}
