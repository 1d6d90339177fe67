/*
 * Converts the getallchangeseq response between GetallchangeseqResponse objects and StAX XML, in
 * both directions. readFromXMLEvent pulls events until the getallchangeseq end tag and builds a
 * response from status, scrip, logmessage, syncinterval and any number of syncfolder children,
 * each parsed by SyncFolderBaseStaxUtil. The two writers emit the same document, one through an
 * XMLStreamWriter and one through an XMLEventWriter, with the same element order and null rules.
 * The nested classes connect these static methods to the HTTP layer: one wraps a response for
 * writing, and the other fills and holds a response while reading.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetallchangeseqResponseStaxUtil implements XMLStreamConstants {

    /**
     * Wraps an existing response so the HTTP layer can write it through either the stream or the
     * event interface; both paths give the same XML.
     */
    public static class GetallchangeseqResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private GetallchangeseqResponse model;

        public GetallchangeseqResponseStaxModel(GetallchangeseqResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetallchangeseqResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetallchangeseqResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Reading side: the HTTP client calls readFromXMLEvent, after which getResponse returns the
     * parsed response; before that call it returns null.
     */
    public static class GetallchangeseqResponseStaxResponse extends HttpClienletStaxResponse {

        GetallchangeseqResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetallchangeseqResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetallchangeseqResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Fields may come in any order, and any start tag whose local name is not one of the five
     * known ones is skipped. For a scalar field only the single event right after the start tag is
     * read: "<status>3</status>" gives 3, while an empty "<status/>" yields an end event there, so
     * the default 0 is kept. Non-numeric status or syncinterval text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static GetallchangeseqResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        XMLEvent e;
        XMLEvent next;
        int _tempstatus = 0;
        String _tempscrip = null;
        String _templogmessage = null;
        int _tempsyncinterval = 0;
        // Starts empty, so a response without syncfolder elements carries an empty list rather
        // than null.
        ArrayList<SyncFolderBase> _tempsyncfolder = new ArrayList<SyncFolderBase>();
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                } else if ("logmessage".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _templogmessage = next.asCharacters().getData();
                        }
                    }
                } else if ("syncinterval".equals(name)) {
                    if (xmler.hasNext()) {
                        next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempsyncinterval = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("syncfolder".equals(name)) {
                    if (xmler.hasNext()) {
                        // Hands the reader, positioned just past the syncfolder start tag, to the
                        // nested parser and appends its result; the outer loop then resumes from
                        // wherever that call left the reader.
                        _tempsyncfolder.add(SyncFolderBaseStaxUtil.readFromXMLEvent(xmler));
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root end tag stops the loop, and end tags of child elements pass
                // through. If the input ends first, the loop exits on hasNext and the values
                // gathered so far are returned.
                if ("getallchangeseq".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetallchangeseqResponse(
                _tempstatus,
                _tempscrip,
                _templogmessage,
                _tempsyncinterval, _tempsyncfolder
        );
    }

    /**
     * Status and syncinterval are ints and are always written; scrip and logmessage are written
     * only when non-null, and the reader maps their absence back to null. Each call writes a whole
     * document, from start to end.
     */
    public static void writeToXMLStream(GetallchangeseqResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getallchangeseq");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getLogmessage() != null) {
            xmlsw.writeStartElement("logmessage");
            xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("syncinterval");
        xmlsw.writeCharacters(APIUtils.toString(model.getSyncinterval()));
        xmlsw.writeEndElement();
        // A null list writes no syncfolder elements, the same as an empty one.
        if (model.getSyncfolder() != null) {
            for (SyncFolderBase refmodel : model.getSyncfolder()) {
                SyncFolderBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Mirrors writeToXMLStream through StaxUtils event helpers, keeping the same element order and
     * null checks so both outputs parse the same way.
     */
    public static void writeToXMLEvent(GetallchangeseqResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getallchangeseq"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getLogmessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
        }
        StaxUtils.writeElementAndContent(xmlew, "syncinterval", model.getSyncinterval());
        if (model.getSyncfolder() != null) {
            for (SyncFolderBase refmodel : model.getSyncfolder()) {
                SyncFolderBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }

        xmlew.add(StaxUtils.createEndElement("getallchangeseq"));
        xmlew.add(StaxUtils.createEndDocument());

    }
}
