/*
 * Converts a DeleteSharecodeResponse, a status code with an optional scrip, to and from a
 * deletesharecode XML element with StAX. It follows the request util's pattern: a reader that
 * stops at the closing deletesharecode tag and two writers for cursor and event output. A
 * client-side wrapper fills a response when reading, and a model wrapper writes a response given
 * to it.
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

public class DeleteSharecodeResponseStaxUtil implements XMLStreamConstants {
    public static DeleteSharecodeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // A reply with neither child element yields DeleteSharecodeResponse(0, null).
        int _tempstatus = 0;
        String _tempscrip = null;
        
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Non-numeric status text makes Integer.parseInt throw
                        // NumberFormatException out of this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                    continue;
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // Request and response share the root name deletesharecode, so this reader also
                // accepts a request document and ignores its other children.
                if ("deletesharecode".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        return new DeleteSharecodeResponse(_tempstatus, _tempscrip);
    }
    
    
    public static void writeToXMLStream(DeleteSharecodeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletesharecode");
        // status is a primitive and written every time, while scrip is written only when not null.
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
     * Emits the same elements in the same order as writeToXMLStream, through event objects instead
     * of a cursor.
     */
    public static void writeToXMLEvent(DeleteSharecodeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletesharecode"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        xmlew.add(StaxUtils.createEndElement("deletesharecode"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    
    public static class DeleteSharecodeResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * rsp is null until readFromXMLEvent has run, so getResponse returns null before that.
         */
        DeleteSharecodeResponse rsp;
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = DeleteSharecodeResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public DeleteSharecodeResponse getResponse() {
            return this.rsp;
        }
    }
    
    
    public static class DeleteSharecodeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private DeleteSharecodeResponse model;
        
        /**
         * Both write methods serialize this model; it is not checked for null, so a null model
         * fails at the first getter call.
         */
        public DeleteSharecodeResponseStaxModel(DeleteSharecodeResponse model) {
            this.model = model;
        }
        
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteSharecodeResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteSharecodeResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
