/*
 * Converts a GetFileChecksumResponse to and from XML with StAX, using a "getfilechecksum" root
 * that holds a "status" element and an optional "checksum" element. readFromXMLEvent walks reader
 * events, takes the text right after each known start tag, and builds the model once the root's
 * end tag or the end of input is reached. The two writers emit the same shape, one through an
 * XMLStreamWriter and one through an XMLEventWriter. The nested classes plug these into the HTTP
 * layer: one keeps a parsed response for a client, the other wraps a model so it can be written as
 * a response.
 */
package com.zallenor.api.amos_processor;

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

public class GetFileChecksumResponseStaxUtil implements XMLStreamConstants {
    
    /**
     * Elements are matched by local name only, so namespace prefixes are ignored, and a matching
     * name at any depth counts; if "status" appears twice, the later value overwrites the earlier
     * one. A missing status stays 0 and a missing checksum stays null. Integer.parseInt throws
     * NumberFormatException on text that is not a plain integer, such as " 7" with padding.
     */
    public static GetFileChecksumResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // some temp for tracking the data
        int _tempstatus = 0;
        String _tempchecksum = null;
        
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext guard stops a start tag at the very end of input from calling
                // nextEvent past the last event.
                if ("status".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    // Only the single event right after the start tag is examined; an empty
                    // element such as <checksum/> yields an end event here, so the value keeps its
                    // default.
                    if ( next.isCharacters() ) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("checksum".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        _tempchecksum = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Breaking here leaves any events after the root untouched for the caller instead
                // of draining the reader.
                if ("getfilechecksum".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        return new GetFileChecksumResponse(_tempstatus, _tempchecksum);
    }
    
    /**
     * Writes a complete document, prolog included, so it cannot be nested inside another open
     * document. Status is always written; checksum is skipped when null, which readFromXMLEvent
     * turns back into null.
     */
    public static void writeToXMLStream(GetFileChecksumResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getfilechecksum");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if ( model.getChecksum() != null ) {
            xmlsw.writeStartElement("checksum");
            xmlsw.writeCharacters(APIUtils.toString(model.getChecksum()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Unlike the Helper classes' writers, this variant does not flush, so the caller must flush or
     * close xmlew.
     */
    public static void writeToXMLEvent(GetFileChecksumResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getfilechecksum"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if ( model.getChecksum() != null ) {
            StaxUtils.writeElementAndContent(xmlew, "checksum", model.getChecksum());
        }
        xmlew.add(StaxUtils.createEndElement("getfilechecksum"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class GetFileChecksumResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent has been called.
         */
        GetFileChecksumResponse rsp;
        public void readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
            rsp = GetFileChecksumResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public GetFileChecksumResponse getResponse() {
            return rsp;
        }
    }
    
    /**
     * Holds the model given at construction and hands it to whichever writer style the caller asks
     * for.
     */
    public static class GetFileChecksumResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private GetFileChecksumResponse model;
        
        public GetFileChecksumResponseStaxModel( GetFileChecksumResponse model ) {
            this.model = model;
        }
        
        public void writeXMLStream( XMLStreamWriter xmlsw ) throws XMLStreamException {
            GetFileChecksumResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        
        public void writeXMLEvent( XMLEventWriter xmlew ) throws XMLStreamException {
            GetFileChecksumResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
    
}
