/*
 * Converts GetSharedFolderListRequest to and from XML rooted at getsharedfolderlist. The reader
 * walks the events and collects token, scrip and userid. The two writers, one over XMLStreamWriter
 * and one over XMLEventWriter, emit the same fields in the same order and skip any that are null.
 * The nested request class hands a request object to the HTTP client in either writer form, and
 * the nested model class lets the receiving side parse one from an event reader.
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

public class GetSharedFolderListRequestStaxUtil implements XMLStreamConstants {

    /**
     * Each field is taken from the single event right after its start tag, matched by local name
     * at any depth; an empty or absent element leaves the default. Example:
     * <getsharedfolderlist><token>t</token><userid>u</userid></getsharedfolderlist> yields token
     * t, user id u and scrip system.new.
     */
    public static GetSharedFolderListRequest readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {

        String _temptoken = null;
        // Matches the request class default. A request written with a null scrip omits the
        // element, so it reads back as system.new rather than null.
        String _tempscrip = "system.new";
        String _tempuserid = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check skips a start tag that ends the stream, so nextEvent is never
                // called past the last event.
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag stops the loop; the end tags of token, scrip and userid
                // fall through and are ignored.
                if ("getsharedfolderlist".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        GetSharedFolderListRequest model = new GetSharedFolderListRequest(_temptoken,_tempscrip,_tempuserid);
        return model;
    }

    /**
     * Writes a complete document, including the XML declaration, so it suits an empty writer
     * rather than one already partway through a document.
     */
    public static void writeToXMLStream(GetSharedFolderListRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getsharedfolderlist");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream through an event writer, with the same root, null checks and field
     * order, so both paths produce the same element names in the same sequence.
     */
    public static void writeToXMLEvent(GetSharedFolderListRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getsharedfolderlist"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("getsharedfolderlist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetSharedFolderListRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Held by reference, so changes made to the request before sending show up in the XML.
         */
        GetSharedFolderListRequest req;

        public GetSharedFolderListRequestStaxRequest(GetSharedFolderListRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetSharedFolderListRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class GetSharedFolderListRequestStaxModel implements StaxRequestModel {

        private GetSharedFolderListRequest model;

        public GetSharedFolderListRequestStaxModel() {
        }

        /**
         * model stays null until this runs, and each call replaces it with a freshly parsed
         * request.
         */
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public GetSharedFolderListRequest getModel() {
            return model;
        }
    }
}
