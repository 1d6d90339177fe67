/*
 * Reads and writes GetFileStatisticsRequest as XML with a getfilestatistics root holding optional
 * userid, token and language text elements. readFromXMLEvent builds a request from a StAX event
 * reader, while writeToXMLStream and writeToXMLEvent produce the same layout through a cursor
 * writer or an event writer. The nested request class gives a request to the HTTP client through
 * either writer. The nested model class lets a request be parsed through StaxRequestModel and then
 * fetched with getModel.
 */
package com.zallenor.api.servicegateway;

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

public class GetFileStatisticsRequestStaxUtil implements XMLStreamConstants {
    /**
     * Loops until the getfilestatistics end tag or the end of input, matching children by local
     * name and ignoring all others. A field stays null when its element is absent or when its
     * start tag is not directly followed by text. If an element repeats, the last one wins because
     * each match overwrites the earlier value.
     */
    public static GetFileStatisticsRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temptoken = null;
        String _templanguage = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();

                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                }
                else if ("token".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();

                        if (next.isCharacters()) {
                            _temptoken = next.asCharacters().getData();
                        }
                    }
                }
                else if ("language".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();

                        if (next.isCharacters()) {
                            _templanguage = next.asCharacters().getData();
                        }
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getfilestatistics".equals(e.asEndElement().getName().getLocalPart())) {
                    // Breaking here leaves the events after the root end tag unread, for the
                    // caller to handle.
                    break;
                }
            }
        }

        return new GetFileStatisticsRequest(_tempuserid,_temptoken,_templanguage);
    }

    /**
     * Writes a complete document and omits each null field. For example, a request with only
     * userid "u1" gives <getfilestatistics><userid>u1</userid></getfilestatistics> after the XML
     * declaration, which reads back with token and language null.
     */
    public static void writeToXMLStream(GetFileStatisticsRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getfilestatistics");

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }

        if (model.getLanguage() != null) {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Produces the same layout as writeToXMLStream but builds it from StaxUtils events; the
     * matching null checks make both writers leave out the same fields.
     */
    public static void writeToXMLEvent(GetFileStatisticsRequest model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getfilestatistics"));

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }

        if (model.getLanguage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
        }

        xmlew.add(StaxUtils.createEndElement("getfilestatistics"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetFileStatisticsRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Held by reference and serialized only when the client calls one of the two write
         * methods.
         */
        GetFileStatisticsRequest req;

        public GetFileStatisticsRequestStaxRequest(GetFileStatisticsRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetFileStatisticsRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetFileStatisticsRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

    }
    
    public static class GetFileStatisticsRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent is called; each later call replaces it with a newly parsed
         * request.
         */
        private GetFileStatisticsRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model=GetFileStatisticsRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetFileStatisticsRequest getModel() {
            return model;
        }

    }

}
