/*
 * Converts a GetServiceAreaByTicketResponse to and from XML with a getservicearea root holding
 * status, servicearea and time children. readFromXMLEvent walks events until the closing
 * getservicearea tag, keeps each child's text in a local, and constructs the response at the end.
 * The two write methods produce the same layout through the StAX cursor writer and the event
 * writer. The nested response class stores a parsed reply for the HTTP client, and the nested
 * model class writes a given reply through either writer interface.
 */
package com.zallenor.api.asus.devicemanager;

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

public class GetServiceAreaByTicketResponseStaxUtil implements XMLStreamConstants {
    /**
     * Each recognised start tag pulls one more event and keeps it only when it is character data.
     * An empty child therefore leaves its default, unknown elements are ignored, and a repeated
     * child overwrites the earlier value. Without a closing getservicearea tag, reading continues
     * until the reader runs out.
     */
    public static GetServiceAreaByTicketResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These are the results for children that never appear: status 0, and servicearea and time
        // null.
        int _tempstatus=0;
        String _tempservicearea=null;
        String _temptime=null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // hasNext protects the extra nextEvent call. The consumed event may be the child's
                // end tag, which is harmless because only the root end tag stops the loop.
                if ("status".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    // Non-numeric text such as "n/a" makes Integer.parseInt throw
                    // NumberFormatException, which propagates to the caller.
                    if (e.isCharacters()) {_tempstatus = Integer.parseInt(e.asCharacters().getData());}
                } else if ("servicearea".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {_tempservicearea = e.asCharacters().getData();}
                } else if ("time".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {_temptime = e.asCharacters().getData();}
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Stopping at the root end tag leaves anything after it unread in the reader.
                if ("getservicearea".equals(name)) {
                    break;
                }
            }
        }

        GetServiceAreaByTicketResponse ret = new GetServiceAreaByTicketResponse(_tempstatus, _tempservicearea, _temptime);

        return ret;
    }
    
    /**
     * Emits the declaration and the getservicearea root. status is always written because an int
     * has no null. servicearea and time are written only when non-null, so they read back as null
     * if absent.
     */
    public static void writeToXMLStream(GetServiceAreaByTicketResponse model,
            XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getservicearea");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getServicearea() != null) {
            xmlsw.writeStartElement("servicearea");
            xmlsw.writeCharacters(APIUtils.toString(model.getServicearea()));
            xmlsw.writeEndElement();
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream element for element, using event objects. status goes to
     * writeElementAndContent as an int.
     */
    public static void writeToXMLEvent(GetServiceAreaByTicketResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getservicearea"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        if (model.getServicearea() != null) {StaxUtils.writeElementAndContent(xmlew, "servicearea", model.getServicearea());
        }

        if (model.getTime() != null) {StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }

        xmlew.add(StaxUtils.createEndElement("getservicearea"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp is null until readFromXMLEvent has parsed a reply. getResponse returns whatever the
     * latest parse produced.
     */
    public static class GetServiceAreaByTicketResponseStaxResponse extends HttpClienletStaxResponse {
        GetServiceAreaByTicketResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetServiceAreaByTicketResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetServiceAreaByTicketResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Holds the reply given at construction. Either write method serialises that same object.
     */
    public static class GetServiceAreaByTicketResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private GetServiceAreaByTicketResponse model;
        public GetServiceAreaByTicketResponseStaxModel(GetServiceAreaByTicketResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetServiceAreaByTicketResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetServiceAreaByTicketResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
