/*
 * Converts a GetEntryPathRequest to and from XML rooted at getentrypath, using StAX.
 * readFromXMLEvent collects the token, scrip, userid and entryid children until the root closes.
 * The two writers emit each of those children only when its value is non-null, one through a
 * cursor writer and one through an event writer. The nested model class reads a request into a
 * held model through StaxRequestModel, and the nested request class lets the HTTP client send one
 * through either writer.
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

public class GetEntryPathRequestStaxUtil implements XMLStreamConstants {

    /**
     * Each child takes only the event right after its start tag and keeps it only if it is
     * character data, so an empty element such as <token/> leaves the default. Unknown elements
     * are skipped, and matching is by local name only.
     */
    public static GetEntryPathRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        // Matches the system.new default of GetEntryPathRequest. A request written with a null
        // scrip, which the writers omit, therefore reads back with scrip set to system.new rather
        // than null.
        String _tempscrip = "system.new";
        String _tempuserid = null;
        String _tempentryid = null;
        XMLEvent e;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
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
                } else if ("entryid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempentryid = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                // Reading ends at the root's closing tag or at the end of the stream, whichever
                // comes first.
                if ("getentrypath".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetEntryPathRequest(_temptoken, _tempscrip, _tempuserid, _tempentryid);
    }

    /**
     * Writes the full document including the utf-8, version 1.0 declaration; with every field null
     * the output is an empty getentrypath element.
     */
    public static void writeToXMLStream(GetEntryPathRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getentrypath");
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
        if (model.getEntryid() != null) {
            xmlsw.writeStartElement("entryid");
            xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Uses the same element order and null checks as writeToXMLStream, expressed as events.
     */
    public static void writeToXMLEvent(GetEntryPathRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getentrypath"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getEntryid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
        }
        xmlew.add(StaxUtils.createEndElement("getentrypath"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has run.
     */
    public static class GetEntryPathRequestStaxModel implements StaxRequestModel {

        private GetEntryPathRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public GetEntryPathRequest getModel() {
            return model;
        }
    }

    /**
     * Holds the request to send and delegates both output paths to the outer static writers.
     */
    public static class GetEntryPathRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        GetEntryPathRequest req;

        public GetEntryPathRequestStaxRequest(GetEntryPathRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            // Qualified because this class's own writeToXMLEvent hides the outer static method of
            // that name, so a plain two-argument call would resolve to this one-argument method
            // and fail to compile.
            GetEntryPathRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
