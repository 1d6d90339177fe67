/*
 * Converts a ListAttachableAreaRequest to and from XML whose root is listattachablearea, with
 * optional userid and passwd children. readFromXMLEvent fills the two values from a StAX reader,
 * and writeToXMLStream and writeToXMLEvent emit the same layout. The nested StaxModel parses an
 * incoming request on demand. The nested StaxRequest keeps a request to hand to a writer when the
 * client sends it.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

//com.zallenor.api.serviceportal.ListAttachableAreaRequest

public class ListAttachableAreaRequestStaxUtil implements XMLStreamConstants {
    
    /**
     * Loops until the listattachablearea end tag or end of input; unknown elements are skipped,
     * and a missing or empty child leaves its value null because only the one event after its
     * start tag is checked for text.
     */
    public static ListAttachableAreaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temppasswd = null;
        XMLEvent next;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("passwd".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppasswd = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Any end tag with another name, including those of the child elements, just lets
                // the loop continue.
                if ("listattachablearea".equals(name)) {
                    break;
                }
            }
        }
        return new ListAttachableAreaRequest(
            _tempuserid
            ,_temppasswd
        );
    }
    
    /**
     * Emits the declaration, the root and each non-null field in turn, so a request with both
     * fields null produces an empty listattachablearea element.
     */
    public static void writeToXMLStream(ListAttachableAreaRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("listattachablearea");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getPasswd() != null) {
            xmlsw.writeStartElement("passwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(ListAttachableAreaRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listattachablearea"));
        if (model.getUserid() != null) 
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        if (model.getPasswd() != null) 
            StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
        xmlew.add(StaxUtils.createEndElement("listattachablearea"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class ListAttachableAreaRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent is called.
         */
        private ListAttachableAreaRequest model;

        public ListAttachableAreaRequestStaxModel() {
        }
        
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = ListAttachableAreaRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ListAttachableAreaRequest getModel() {
            return model;
        }
    }

    public static class ListAttachableAreaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Read only when sendToXMLStream or writeToXMLEvent runs; it must be non-null by then,
         * since the writers call its getters directly.
         */
        ListAttachableAreaRequest req;
        
        public ListAttachableAreaRequestStaxRequest(ListAttachableAreaRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ListAttachableAreaRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ListAttachableAreaRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
        
    }
    
}
