/*
 * Converts UpdateProjectSpaceResponse objects to and from XML with StAX, using the same root name,
 * updateprojectspace, as the matching request and a single status child. The reader pulls the
 * status out of the event stream, and the two writers produce the same document through the cursor
 * and event APIs. The nested classes hold one response: one is filled from a reply for the client,
 * the other writes a response it is given.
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

public class UpdateProjectSpaceResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads until the stream ends or updateprojectspace closes; when status is missing or empty
     * the result has status 0, which looks the same as a real 0.
     */
    public static UpdateProjectSpaceResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Text such as "ok" or "+ 1" throws NumberFormatException, which
                            // passes out of this method.
                            _tempstatus =
                                Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Comparison is on local name only, so a namespaced root closes the loop the same
                // way.
                if ("updateprojectspace".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            } 
        }
        return new UpdateProjectSpaceResponse(_tempstatus);
    }

    /**
     * Status is always written; status 3 gives
     * <updateprojectspace><status>3</status></updateprojectspace> after the XML declaration.
     */
    public static void writeToXMLStream(UpdateProjectSpaceResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("updateprojectspace");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart of writeToXMLStream with identical element order.
     */
    public static void writeToXMLEvent(UpdateProjectSpaceResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("updateprojectspace"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("updateprojectspace"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * getResponse returns null until readFromXMLEvent has been called with a reply.
     */
    public static class UpdateProjectSpaceResponseStaxResponse extends HttpClienletStaxResponse {
        UpdateProjectSpaceResponse rsp;

        public UpdateProjectSpaceResponseStaxResponse() {
        }

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = UpdateProjectSpaceResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateProjectSpaceResponse getResponse() {
            return this.rsp;
        }
    }

    /**
     * Wraps a given response so either writer interface can serialize it.
     */
    public static class UpdateProjectSpaceResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private UpdateProjectSpaceResponse model;

        public UpdateProjectSpaceResponseStaxModel(UpdateProjectSpaceResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateProjectSpaceResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UpdateProjectSpaceResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
