/*
 * Maps GetInfoRequest to and from XML under a getinfo root with optional userid and token text
 * elements. readFromXMLEvent parses a request from a StAX event reader, while writeToXMLStream and
 * writeToXMLEvent write the same layout through a cursor writer or an event writer. The nested
 * request class hands a request to the HTTP client through either writer. The nested model class
 * parses a request through StaxRequestModel so it can be retrieved later with getModel.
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

public class GetInfoRequestStaxUtil implements XMLStreamConstants {
    /**
     * Loops until the getinfo end tag or the end of input, matching children by local name and
     * skipping all others. A field stays null when its element is absent or when its start tag is
     * not directly followed by text. A repeated element keeps the last value.
     */
    public static GetInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temptoken = null;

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
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getinfo".equals(e.asEndElement().getName().getLocalPart())) {
                    // Breaking at the root end tag leaves later events in the reader for the
                    // caller.
                    break;
                }
            }
        }

        return new GetInfoRequest(_tempuserid,_temptoken);
    }

    /**
     * Writes a complete document and leaves out null fields. For example, a request with token "t"
     * and no userid becomes <getinfo><token>t</token></getinfo> after the declaration and reads
     * back with userid null.
     */
    public static void writeToXMLStream(GetInfoRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getinfo");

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

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Mirrors writeToXMLStream through StaxUtils events and omits the same null fields.
     */
    public static void writeToXMLEvent(GetInfoRequest model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getinfo"));

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }

        xmlew.add(StaxUtils.createEndElement("getinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Kept by reference and written only when the client calls one of the write methods.
         */
        GetInfoRequest req;

        public GetInfoRequestStaxRequest(GetInfoRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

    }
    
    public static class GetInfoRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent runs; each call replaces it with a freshly parsed request.
         */
        private GetInfoRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model=GetInfoRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetInfoRequest getModel() {
            return model;
        }

    }

}
