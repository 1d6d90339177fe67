/*
 * Converts UpdateOwnerResponse objects to and from XML with StAX. The root element is updateowner,
 * the same name the request uses, and its single child is status. The reader fills the status from
 * that child, and the two writers emit an identical document through the cursor and the event
 * APIs. The nested classes hold one response: one is filled from a reply on the client side, the
 * other writes a given response.
 */
package com.zallenor.api.projectspace;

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

public class UpdateOwnerResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads until the stream ends or updateowner closes. A missing status element, or an empty one
     * whose start tag is followed by its end tag, leaves status at 0, so 0 can mean both "absent"
     * and a real status of 0.
     */
    public static UpdateOwnerResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Non-numeric or out-of-range text, for example "ok" or " 1", throws
                            // NumberFormatException out of this method.
                            _tempstatus =
                                Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Ending on the root's close tag means a status child nested deeper would still be
                // read, since only local names are compared.
                if ("updateowner".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            } 
        }
        return new UpdateOwnerResponse(_tempstatus);
    }

    /**
     * Status is a primitive, so it is always written; a status of 2 gives
     * <updateowner><status>2</status></updateowner> after the XML declaration.
     */
    public static void writeToXMLStream(UpdateOwnerResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("updateowner");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API version of writeToXMLStream with the same element order and content.
     */
    public static void writeToXMLEvent(UpdateOwnerResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("updateowner"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("updateowner"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * Client-side holder: getResponse returns null until readFromXMLEvent has parsed a reply.
     */
    public static class UpdateOwnerResponseStaxResponse extends HttpClienletStaxResponse {
        UpdateOwnerResponse rsp;

        public UpdateOwnerResponseStaxResponse() {
        }

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = UpdateOwnerResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateOwnerResponse getResponse() {
            return this.rsp;
        }
    }

    /**
     * Wraps an existing response so it can be written through either the stream or the event
     * writer interface.
     */
    public static class UpdateOwnerResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private UpdateOwnerResponse model;

        public UpdateOwnerResponseStaxModel(UpdateOwnerResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateOwnerResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UpdateOwnerResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
