/*
 * Converts RestoreFileRequest to and from XML for the client and server sides of the HTTP layer,
 * using a "restorefile" root. readFromXMLEvent parses incoming events into a new model, while
 * writeToXMLStream and writeToXMLEvent emit the same document through the two StAX writer styles.
 * RestoreFileRequestStaxModel collects a request on the receiving side by calling the reader.
 * RestoreFileRequestStaxRequest carries a request to be sent and delegates to either writer.
 */
package com.zallenor.api.amos_processor;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RestoreFileRequestStaxUtil implements XMLStreamConstants {
    
    /**
     * Matches the local names filesize, location and enforce at any depth, keeping only the text
     * event directly after each start tag and letting later duplicates overwrite earlier ones. If
     * an element is missing or empty, its default is kept: null, null and false. Reading stops at
     * the "restorefile" end tag or at the end of input.
     */
    public static RestoreFileRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // some temp for tracking the data
        Long _tempfilesize = null;
        String _templocation = null;
        boolean _tempenforce = false;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("filesize".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        // For example, <filesize>4096</filesize> sets 4096L, while text like "4k"
                        // throws NumberFormatException and aborts the read.
                        _tempfilesize = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("location".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        _templocation = next.asCharacters().getData();
                    }
                } else if ("enforce".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        // Whatever StringUtils.toBoolean returns for the text becomes the flag;
                        // without this element the flag stays false.
                        _tempenforce = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Leaves the events after the root in the reader for the caller.
                if ("restorefile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new RestoreFileRequest(_tempfilesize,
                                         _templocation,
                                         _tempenforce);
    }
    
    /**
     * Emits a full document with a prolog declaring utf-8; the actual byte encoding depends on how
     * xmlsw was created.
     */
    public static void writeToXMLStream(RestoreFileRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("restorefile");
        if ( model.getFilesize() != null ) {
            xmlsw.writeStartElement("filesize");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilesize()));
            xmlsw.writeEndElement();
        }
        if ( model.getLocation() != null ) {
            xmlsw.writeStartElement("location");
            xmlsw.writeCharacters(APIUtils.toString(model.getLocation()));
            xmlsw.writeEndElement();
        }
        // enforce is written unconditionally because it is a primitive and cannot be null.
        xmlsw.writeStartElement("enforce");
        xmlsw.writeCharacters(APIUtils.toString(model.getEnforce()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Same element layout as writeToXMLStream, but it does not flush xmlew.
     */
    public static void writeToXMLEvent(RestoreFileRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("restorefile"));
        if ( model.getFilesize() != null ) {
            StaxUtils.writeElementAndContent(xmlew, "filesize", model.getFilesize());
        }
        if ( model.getLocation() != null ) {
            StaxUtils.writeElementAndContent(xmlew, "location", model.getLocation());
        }
        StaxUtils.writeElementAndContent(xmlew, "enforce", model.getEnforce());
        xmlew.add(StaxUtils.createEndElement("restorefile"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class RestoreFileRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent runs; each call replaces the earlier model.
         */
        private RestoreFileRequest model;
        
        public void readXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
            model = RestoreFileRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public RestoreFileRequest getModel() {
            return model;
        }
        
    }
    
    /**
     * Wraps the request passed at construction; sendToXMLStream and writeToXMLEvent both write
     * that same object.
     */
    public static class RestoreFileRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        RestoreFileRequest req;
        public RestoreFileRequestStaxRequest( RestoreFileRequest req ) {
            this.req = req;
        }
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            RestoreFileRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            RestoreFileRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
