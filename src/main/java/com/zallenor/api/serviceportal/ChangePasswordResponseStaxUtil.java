/*
 * Reads and writes a ChangePasswordResponse as XML with root changepassword and a single status
 * child. The nested model lets the serving side write a response through either a stream writer or
 * an event writer. The nested client response fills its field from readFromXMLEvent. The request
 * uses the same root name, changepassword, so what a reader pulls out depends only on the child
 * names it checks.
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

public class ChangePasswordResponseStaxUtil implements XMLStreamConstants {
    public static class ChangePasswordResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private ChangePasswordResponse model;
        
        public ChangePasswordResponseStaxModel(ChangePasswordResponse model) {
            this.model = model;
        }
        
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ChangePasswordResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ChangePasswordResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
    
    public static class ChangePasswordResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent runs on this instance.
         */
        ChangePasswordResponse rsp;
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ChangePasswordResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public ChangePasswordResponse getResponse() {
            return rsp;
        }
    }
    
    /**
     * The default of 0 is returned when no status element is found or it has no text, so a missing
     * value cannot be told apart from a real 0.
     */
    public static ChangePasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        
                        if (next.isCharacters()) {
                            // A non-numeric body such as "ok" makes Integer.parseInt throw
                            // NumberFormatException out of this method.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                if ("changepassword".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        return new ChangePasswordResponse(_tempstatus);
    }
    
    public static void writeToXMLStream(ChangePasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("changepassword");
        // The status element is written every time, even when it holds the default 0, because an
        // int has no null to skip.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(ChangePasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("changepassword"));
        // Uses the same root and child names as writeToXMLStream.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("changepassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
