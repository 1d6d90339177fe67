/*
 * Converts a GetLatestChangeFilesRequest to and from XML under a getlatestchangefiles root using
 * StAX directly. readFromXMLEvent pulls events until that root closes and builds the request
 * through its five-argument constructor. The two writers emit the same children in a fixed order
 * and leave out null strings. The nested request wrapper hands a stored request to either writer
 * when the HTTP client asks for a body. The nested model fills itself through the reader, so its
 * getModel returns null until readXMLEvent has run.
 */
package com.zallenor.api.filerelay;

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

/**
 * <p/>
 * Handling records of GetLatestChangeFilesRequest.
 */
public class GetLatestChangeFilesRequestStaxUtil implements XMLStreamConstants {
    /**
     * Method to read XMLEventReader to fill result variables without using data binding tools.
     * <p/>
     * @param  xmler  the xml event reader for filling to the variable
     * <p/>
     * @return  GetLatestChangeFilesRequest  filled GetLatestChangeFilesRequest instance
     */
    public static GetLatestChangeFilesRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempuserid = null;
        // Kept when no usable top element is read; sortdirection falls back to 1 the same way, and
        // the string fields stay null.
        int _temptop = 10;
        String _temptargetroot = null;
        int _tempsortdirection = 1;

        // Elements are matched by local name alone, at any depth, so namespaces and nesting are
        // ignored. The loop ends at the closing root tag or when the reader runs out, and it
        // returns whatever was gathered by then.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    // Only the single event right after the start tag is taken as the value. For
                    // an empty element that event is the end tag, which is consumed here and
                    // leaves the default in place.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                }
                else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                }
                else if ("top".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text that is not a whole number makes Integer.parseInt throw
                        // NumberFormatException, which leaves this method as is rather than as an
                        // XMLStreamException.
                        _temptop = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                else if ("targetroot".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptargetroot = next.asCharacters().getData();
                    }
                }
                else if ("sortdirection".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsortdirection = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getlatestchangefiles".equals(e.asEndElement().getName().getLocalPart())) {
                    // Breaking here leaves any events after the root unread for the caller.
                    break;
                }
            }
        }
        GetLatestChangeFilesRequest rec = new GetLatestChangeFilesRequest(_temptoken, _tempuserid, _temptop, _temptargetroot,
                                                                          _tempsortdirection);

        return rec;
    }

    /**
     * Method to write GetLatestChangeFilesRequest into XMLStreamWriter without using data binding tools.
     * <p/>
     * @param  model  the input GetLatestChangeFilesRequest to written into the XMLStreamWriter
     * @param  xmlsw  the xml stream writer for filling to the variable
     */
    public static void writeToXMLStream(GetLatestChangeFilesRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The arguments are encoding, then version. Because the declaration is written here, the
        // request must be the whole document and not a fragment inside another.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getlatestchangefiles");
        // Null strings are omitted, and the reader turns an absent element back into null. The int
        // fields cannot be null and are always written. For example, token "t" with userid and
        // targetroot null yields only token, top and sortdirection under the root.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeStartElement("top");
        xmlsw.writeCharacters(APIUtils.toString(model.getTop()));
        xmlsw.writeEndElement();
        if (model.getTargetroot() != null) {
            xmlsw.writeStartElement("targetroot");
            xmlsw.writeCharacters(APIUtils.toString(model.getTargetroot()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeStartElement("sortdirection");
        xmlsw.writeCharacters(APIUtils.toString(model.getSortdirection()));
        xmlsw.writeEndElement();
        // Closes getlatestchangefiles; it must stay paired with the root start written above.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Method to write GetLatestChangeFilesRequest into XMLEventWriter without using data binding tools.
     * <p/>
     * @param  model  the input GetLatestChangeFilesRequest to written into the XMLEventWriter
     * @param  xmlew  the xml event writer for filling to the variable
     */
    public static void writeToXMLEvent(GetLatestChangeFilesRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Produces the same element names, in the same order and under the same null rules as
        // writeToXMLStream, for callers that hold an event writer instead.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getlatestchangefiles"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        StaxUtils.writeElementAndContent(xmlew, "top", model.getTop());
        if (model.getTargetroot() != null) {
            StaxUtils.writeElementAndContent(xmlew, "targetroot", model.getTargetroot());
        }

        StaxUtils.writeElementAndContent(xmlew, "sortdirection", model.getSortdirection());
        xmlew.add(StaxUtils.createEndElement("getlatestchangefiles"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Adapts a request to the HTTP client classes, which may ask for either the stream form or the
     * event form; each delegates to the matching static writer.
     */
    public static class GetLatestChangeFilesRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * Holds the caller's object itself, so setters called after construction still change what
         * is sent.
         */
        GetLatestChangeFilesRequest req;

        public GetLatestChangeFilesRequestStaxRequest(GetLatestChangeFilesRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetLatestChangeFilesRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetLatestChangeFilesRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Each readXMLEvent call replaces the previously parsed model.
     */
    public static class GetLatestChangeFilesRequestStaxModel implements StaxRequestModel {
        private GetLatestChangeFilesRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetLatestChangeFilesRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetLatestChangeFilesRequest getModel() {
            return model;
        }
    }
}
