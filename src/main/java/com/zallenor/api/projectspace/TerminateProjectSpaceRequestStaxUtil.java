/*
 * Converts TerminateProjectSpaceRequest to and from XML whose root element is
 * terminateprojectspace. The sending side wraps a request in
 * TerminateProjectSpaceRequestStaxRequest, which calls one of the two writers. The receiving side
 * uses TerminateProjectSpaceRequestStaxModel, which calls readFromXMLEvent. Both fields are left
 * out when null, and a missing element reads back as null, so a write followed by a read keeps
 * null values.
 */
package com.zallenor.api.projectspace;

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

public class TerminateProjectSpaceRequestStaxUtil implements XMLStreamConstants {

    /**
     * Both values start as null, so a missing path or folderid element gives null for that field
     * rather than a default value.
     */
    public static TerminateProjectSpaceRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temppath = null;
        Long _tempfolderid = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("path".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temppath = next.asCharacters().getData();
                        }
                    }
                } else if ("folderid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Long.parseLong turns "42" into 42L. Non-numeric text, or a number
                            // outside the long range, throws NumberFormatException.
                            _tempfolderid = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // TerminateProjectSpaceResponseStaxUtil uses the same root name, so the root name
                // alone does not tell a request document from a response document.
                if ("terminateprojectspace".equals(name)) {
                    break;
                }
            }
        }
        return new TerminateProjectSpaceRequest(_temppath, _tempfolderid);
    }

    /**
     * Writes an XML declaration with encoding utf-8 and version 1.0. When both fields are null,
     * the result is an empty terminateprojectspace element.
     */
    public static void writeToXMLStream(TerminateProjectSpaceRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("terminateprojectspace");
        if (model.getPath() != null) {
            xmlsw.writeStartElement("path");
            xmlsw.writeCharacters(APIUtils.toString(model.getPath()));
            xmlsw.writeEndElement();
        }
        if (model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(TerminateProjectSpaceRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("terminateprojectspace"));
        if (model.getPath() != null) {
            StaxUtils.writeElementAndContent(xmlew, "path", model.getPath());
        }
        if (model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        xmlew.add(StaxUtils.createEndElement("terminateprojectspace"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one request. sendToXMLStream and writeToXMLEvent each write a whole document from it,
     * through the stream and event APIs respectively.
     */
    public static class TerminateProjectSpaceRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        TerminateProjectSpaceRequest req;

        public TerminateProjectSpaceRequestStaxRequest(TerminateProjectSpaceRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlw) throws XMLStreamException {
            TerminateProjectSpaceRequestStaxUtil.writeToXMLStream(req, xmlw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            TerminateProjectSpaceRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * model is null until readXMLEvent runs. Each later call replaces it with a newly read
     * request.
     */
    public static class TerminateProjectSpaceRequestStaxModel implements StaxRequestModel {

        private TerminateProjectSpaceRequest model;

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = TerminateProjectSpaceRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public TerminateProjectSpaceRequest getModel() {
            return this.model;
        }
    }
}
