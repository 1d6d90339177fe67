/*
 * Converts a ManufactureMemberDeleteResponse to and from XML with a deletemanufacturemember root
 * holding one status element. readFromXMLEvent pulls events up to the closing root tag and parses
 * status as an int. The two writer methods emit the same layout, one through the cursor API and
 * one through the event API. The nested StaxResponse fills its response from a reader, and the
 * nested StaxModel wraps a finished response for output.
 */
package com.zallenor.api.authenticationbroker;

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

public class ManufactureMemberDeleteResponseStaxUtil implements XMLStreamConstants{
    /**
     * The root name is the same one the delete request uses, so the two documents differ only in
     * their child elements. A missing status leaves the value at 0.
     */
    public static ManufactureMemberDeleteResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException{
        int _tempstatus = 0;
        XMLEvent e;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {   
                        // Non-numeric or padded text such as " 7" makes Integer.parseInt throw
                        // NumberFormatException, and that exception propagates out of this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                       }
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT && "deletemanufacturemember".equals(e.asEndElement().getName().getLocalPart())) {
                // The loop ends either at the closing root tag or when the reader runs out of
                // events.
                break;
            }
        }
        return new ManufactureMemberDeleteResponse(_tempstatus);
    }
    
    public static void writeToXMLStream(ManufactureMemberDeleteResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletemanufacturemember");
        // status is a primitive, so unlike the optional string fields it is always written,
        // including when it is 0.
        xmlsw.writeStartElement(("status"));
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(ManufactureMemberDeleteResponse model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletemanufacturemember"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deletemanufacturemember"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * rsp stays null until readFromXMLEvent has run, so getResponse must be called after that.
     */
    public static class ManufactureMemberDeleteResponseStaxResponse extends HttpClienletStaxResponse {
        ManufactureMemberDeleteResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = ManufactureMemberDeleteResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public ManufactureMemberDeleteResponse getResponse() {
            return this.rsp;
        }
    }
    
    /**
     * Wraps a finished response; either writer method produces the same element layout from it.
     */
    public static class ManufactureMemberDeleteResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        
        private ManufactureMemberDeleteResponse model;

        public ManufactureMemberDeleteResponseStaxModel(ManufactureMemberDeleteResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter out) throws XMLStreamException {
            ManufactureMemberDeleteResponseStaxUtil.writeToXMLStream(model, out);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ManufactureMemberDeleteResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
    
    
}
