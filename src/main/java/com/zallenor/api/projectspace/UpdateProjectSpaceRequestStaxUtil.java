/*
 * Converts UpdateProjectSpaceRequest objects to and from an XML document rooted at
 * updateprojectspace, with children path, folderid, finalspace, expiredateadd and
 * venderexpiredateadd. One reader collects those children until the root closes, and two writers,
 * for the StAX cursor and event APIs, emit the same document, leaving out the nullable fields when
 * they are null. The nested classes hold one request: one lets an HTTP client send it, the other
 * is filled by parsing an incoming request and then hands it out.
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

public class UpdateProjectSpaceRequestStaxUtil implements XMLStreamConstants {

    /**
     * Defaults are null for path, folderid and finalspace and 0 for the two counters; any child
     * that is missing or empty keeps its default. Only the single event right after a matching
     * start tag is read as its text, and elements with other names are skipped.
     */
    public static UpdateProjectSpaceRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temppath = null;
        Long _tempfolderid = null;
        Long _tempfinalspace = null;
        int _tempexpiredateadd = 0;
        int _tempvenderexpiredateadd = 0;
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("path".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temppath = next.asCharacters().getData();
                        }
                    }
                } else if ("folderid".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Long.parseLong throws NumberFormatException on text that is not a
                            // plain signed decimal, e.g. "12 " or "1e3", and that exception passes
                            // to the caller.
                            _tempfolderid =
                                Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("finalspace".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Same parsing rule as folderid; finalspace stays null if its element
                            // is absent.
                            _tempfinalspace =
                                Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("expiredateadd".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt accepts a sign, so "-5" is read as -5; values
                            // beyond the int range throw.
                            _tempexpiredateadd =
                                Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("venderexpiredateadd".equals(name)) {
                    if(xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempvenderexpiredateadd =
                                Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag stops reading; the children's end tags do not match this
                // name.
                if ("updateprojectspace".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            } 
        }
        // Arguments follow the constructor's order: path, folderid, finalspace, expiredateadd,
        // venderexpiredateadd.
        return new UpdateProjectSpaceRequest(_temppath, _tempfolderid, _tempfinalspace, _tempexpiredateadd, _tempvenderexpiredateadd);
    }

    /**
     * Example: path "/a", folderid 7, finalspace null, expiredateadd 30, venderexpiredateadd 0
     * gives
     * <updateprojectspace><path>/a</path><folderid>7</folderid><expiredateadd>30</expiredateadd><venderexpiredateadd>0</venderexpiredateadd></updateprojectspace>
     * after the XML declaration.
     */
    public static void writeToXMLStream(UpdateProjectSpaceRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("updateprojectspace");
        if(model.getPath() != null) {
            xmlsw.writeStartElement("path");
            xmlsw.writeCharacters(APIUtils.toString(model.getPath()));
            xmlsw.writeEndElement();
        }
        if(model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        if(model.getFinalspace() != null) {
            xmlsw.writeStartElement("finalspace");
            xmlsw.writeCharacters(APIUtils.toString(model.getFinalspace()));
            xmlsw.writeEndElement();
        }
        // Both ints are always written, even when 0, because an int cannot be null.
        xmlsw.writeStartElement("expiredateadd");
        xmlsw.writeCharacters(APIUtils.toString(model.getExpiredateadd()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("venderexpiredateadd");
        xmlsw.writeCharacters(APIUtils.toString(model.getVenderexpiredateadd()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Same elements, order and null checks as writeToXMLStream, produced as events through
     * StaxUtils.
     */
    public static void writeToXMLEvent(UpdateProjectSpaceRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("updateprojectspace"));
        if(model.getPath() != null) {
            StaxUtils.writeElementAndContent(xmlew, "path", model.getPath());
        }
        if(model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        if(model.getFinalspace() != null) {
            StaxUtils.writeElementAndContent(xmlew, "finalspace", model.getFinalspace());
        }
        StaxUtils.writeElementAndContent(xmlew, "expiredateadd", model.getExpiredateadd());
        StaxUtils.writeElementAndContent(xmlew, "venderexpiredateadd", model.getVenderexpiredateadd());
        xmlew.add(StaxUtils.createEndElement("updateprojectspace"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the request given to the constructor and serializes it on demand through either writer
     * API.
     */
    public static class UpdateProjectSpaceRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        UpdateProjectSpaceRequest req;

        public UpdateProjectSpaceRequestStaxRequest(UpdateProjectSpaceRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateProjectSpaceRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UpdateProjectSpaceRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Starts empty; getModel returns null until readXMLEvent has parsed a request, and a later
     * call replaces it.
     */
    public static class UpdateProjectSpaceRequestStaxModel implements StaxRequestModel {
        private UpdateProjectSpaceRequest model;

        public UpdateProjectSpaceRequestStaxModel() {
        }

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = UpdateProjectSpaceRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateProjectSpaceRequest getModel() {
            return model;
        }
    }
}
