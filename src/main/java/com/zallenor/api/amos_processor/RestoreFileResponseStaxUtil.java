/*
 * Converts RestoreFileResponse to and from XML with StAX, using a "restorefile" root that holds
 * one "status" element. readFromXMLEvent builds the model from events, and writeToXMLStream and
 * writeToXMLEvent emit the same two-level document through the two StAX writer styles.
 * RestoreFileResponseStaxResponse keeps a parsed response for a client.
 * RestoreFileResponseStaxModel wraps a model so the HTTP layer can write it in either style.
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

public class RestoreFileResponseStaxUtil implements XMLStreamConstants {
    
    /**
     * Only the text event right after a "status" start tag is used, found by local name at any
     * depth; a missing or empty status yields 0. For example,
     * <restorefile><status>12</status></restorefile> gives status 12.
     */
    public static RestoreFileResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // some temp for tracking the data
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        // Integer.parseInt throws NumberFormatException on non-numeric text, which
                        // aborts the read.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Stops at the root's end tag, leaving later events for the caller; without that
                // tag the reader is consumed to the end.
                if ("restorefile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new RestoreFileResponse(_tempstatus);
    }
    
    /**
     * Writes a full document with a utf-8 prolog, so it cannot be nested inside an open document.
     */
    public static void writeToXMLStream(RestoreFileResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("restorefile");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Same layout as writeToXMLStream; xmlew is not flushed here.
     */
    public static void writeToXMLEvent(RestoreFileResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("restorefile"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("restorefile"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class RestoreFileResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent has run.
         */
        RestoreFileResponse rsp;
        public void readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
            rsp = RestoreFileResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public RestoreFileResponse getResponse() {
            return rsp;
        }
    }
    
    /**
     * Delegates both writer styles to the model given at construction.
     */
    public static class RestoreFileResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private RestoreFileResponse model;
        
        public RestoreFileResponseStaxModel( RestoreFileResponse model ) {
            this.model = model;
        }
        
        public void writeXMLStream( XMLStreamWriter xmlsw ) throws XMLStreamException {
            RestoreFileResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        
        public void writeXMLEvent( XMLEventWriter xmlew ) throws XMLStreamException {
            RestoreFileResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
    
    
}
