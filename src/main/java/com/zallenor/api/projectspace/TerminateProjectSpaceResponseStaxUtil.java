/*
 * Converts TerminateProjectSpaceResponse to and from a document whose root element is
 * terminateprojectspace and which holds a single status element. The reader scans events until the
 * root closes. The two writers produce the same structure through the stream and event APIs. The
 * nested classes connect these methods to the client response type and the server response model.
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

public class TerminateProjectSpaceResponseStaxUtil implements XMLStreamConstants {

    /**
     * Status defaults to 0 when the element is missing or empty, and other child elements are
     * ignored. For example, <terminateprojectspace><status>1</status></terminateprojectspace>
     * gives 1. Non-numeric status text throws NumberFormatException.
     */
    public static TerminateProjectSpaceResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("terminateprojectspace".equals(name)) {
                    break;
                }
            }
        }
        return new TerminateProjectSpaceResponse(_tempstatus);
    }

    /**
     * Status is a primitive with no absent state, so it is always written, even when it is 0.
     */
    public static void writeToXMLStream(TerminateProjectSpaceResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("terminateprojectspace");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(TerminateProjectSpaceResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("terminateprojectspace"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("terminateprojectspace"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp is null until readFromXMLEvent runs, and getResponse returns null before that.
     */
    public static class TerminateProjectSpaceResponseStaxResponse extends HttpClienletStaxResponse {

        TerminateProjectSpaceResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = TerminateProjectSpaceResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public TerminateProjectSpaceResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Holds the model given at construction. Each write call emits a whole document, including the
     * start-document and end-document parts.
     */
    public static class TerminateProjectSpaceResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private TerminateProjectSpaceResponse model;

        public TerminateProjectSpaceResponseStaxModel(TerminateProjectSpaceResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            TerminateProjectSpaceResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            TerminateProjectSpaceResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
