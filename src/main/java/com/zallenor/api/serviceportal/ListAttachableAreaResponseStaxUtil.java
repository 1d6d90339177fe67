/*
 * Converts a ListAttachableAreaResponse to and from XML under root listattachablearea, holding
 * status, attachableareastate and a run of attachablearea child elements. AttachableAreaStaxUtil
 * reads and writes each attachablearea element, so this code only places those items in order
 * within the root. The nested StaxModel wraps a response for writing out. The nested StaxResponse
 * parses a reply and keeps it for getResponse.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

//com.zallenor.api.serviceportal.ListAttachableAreaResponse

public class ListAttachableAreaResponseStaxUtil implements XMLStreamConstants {
    
    /**
     * Walks events until the listattachablearea end tag or end of input. For
     * <listattachablearea><status>0</status><attachableareastate>1</attachableareastate> followed
     * by two attachablearea elements, it returns status 0, state 1 and a list of two items in
     * document order.
     */
    public static ListAttachableAreaResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        int _tempattachableareastate = 0;
        // Created up front, so the result always holds a list, empty when no attachablearea
        // element appears, unlike the model's null default.
        ArrayList<AttachableArea> _tempattachablearea = new ArrayList<AttachableArea>();
        XMLEvent next;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("attachableareastate".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempattachableareastate = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("attachablearea".equals(name) && xmler.hasNext()) {
                    // The reader is handed on just after the attachablearea start tag, and
                    // AttachableAreaStaxUtil takes the events of that item from there.
                    _tempattachablearea.add(AttachableAreaStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the root's end tag stops the loop; end tags of other elements just let
                // scanning go on.
                if ("listattachablearea".equals(name)) {
                    break;
                }
            }
        }
        return new ListAttachableAreaResponse(
            _tempstatus
            ,_tempattachableareastate
            ,_tempattachablearea
        );
    }
    
    public static void writeToXMLStream(ListAttachableAreaResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("listattachablearea");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("attachableareastate");
        xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareastate()));
        xmlsw.writeEndElement();
        // A null list writes no items, the same as an empty one; items follow status and
        // attachableareastate inside the root, in list order.
        if (model.getAttachablearea() != null) {
            for (com.zallenor.api.serviceportal.AttachableArea refmodel : model.getAttachablearea() ) {
                AttachableAreaStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(ListAttachableAreaResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listattachablearea"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "attachableareastate", model.getAttachableareastate());
        // Mirrors the cursor writer: items are written only when the list is non-null, after the
        // two int fields.
        if (model.getAttachablearea() != null) {
            for (com.zallenor.api.serviceportal.AttachableArea refmodel : model.getAttachablearea()) {
                AttachableAreaStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("listattachablearea"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class ListAttachableAreaResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private ListAttachableAreaResponse model;

        public ListAttachableAreaResponseStaxModel(ListAttachableAreaResponse model) {
            this.model = model;
        }
        
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ListAttachableAreaResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ListAttachableAreaResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
        
    }

    public static class ListAttachableAreaResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run.
         */
        ListAttachableAreaResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ListAttachableAreaResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ListAttachableAreaResponse getResponse() {
            return rsp;
        }
    }
}
