/*
 * Converts a BufferDownloadResponse to and from an XML document rooted at "trunk" using StAX.
 * readFromXMLEvent pulls events until the closing "trunk" and takes the text that follows each
 * known start tag. The two writers emit the same elements in the same order, one through the
 * cursor API and one through the event API. The nested classes adapt these methods: one wraps a
 * model so the response can be written, and the other reads an incoming response and holds the
 * result for getResponse.
 */
package com.zallenor.api.filerelay;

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

public class BufferDownloadResponseStaxUtil implements XMLStreamConstants {

    /**
     * Only the event directly after a recognised start tag is used, so text split over several
     * character events keeps only its first chunk. An empty element such as <crc/> gives an
     * END_ELEMENT next, so the field keeps its default. Unrecognised elements are skipped, and the
     * loop also stops when the reader runs out of events.
     */
    public static BufferDownloadResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults (0 or null) are what the returned object holds for any element that is
        // absent or has no text.
        int _tempstatus = 0;
        String _tempscrip = null;
        long _tempsize = 0l;
        int _tempblen = 0;
        int _tempcrc = 0;
        String _temptransid = null;
        String _tempmessage = null;
        String _tempdata = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt does not trim, so padded text such as " 5" throws
                        // NumberFormatException, which is not an XMLStreamException and escapes
                        // this method unwrapped.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("size".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Size is parsed as a long, so a value such as 3000000000, above
                        // Integer.MAX_VALUE, is accepted here, whereas the same text in blen or
                        // crc would throw.
                        _tempsize = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("blen".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempblen = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("crc".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcrc = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("transid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptransid = next.asCharacters().getData();
                    }
                } else if ("message".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmessage = next.asCharacters().getData();
                    }
                } else if ("data".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdata = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "trunk".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new BufferDownloadResponse(_tempstatus, _tempscrip, _tempsize, _tempblen, _tempcrc, _temptransid, _tempmessage, _tempdata);
    }

    /**
     * Status, size, blen and crc are primitives and are always written. The four string fields are
     * written only when non-null, so a null field round-trips through readFromXMLEvent as null.
     */
    public static void writeToXMLStream(BufferDownloadResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("trunk");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("size");
        xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("blen");
        xmlsw.writeCharacters(APIUtils.toString(model.getBlen()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("crc");
        xmlsw.writeCharacters(APIUtils.toString(model.getCrc()));
        xmlsw.writeEndElement();
        if (model.getTransid() != null) {
            xmlsw.writeStartElement("transid");
            xmlsw.writeCharacters(APIUtils.toString(model.getTransid()));
            xmlsw.writeEndElement();
        }
        if (model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }
        if (model.getData() != null) {
            xmlsw.writeStartElement("data");
            xmlsw.writeCharacters(APIUtils.toString(model.getData()));
            xmlsw.writeEndElement();
        }
        // Closes "trunk"; readFromXMLEvent relies on this end tag to stop reading.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream element for element, including the null checks, so both output
     * paths yield the same document. A new field must be added to both writers and to the reader.
     */
    public static void writeToXMLEvent(BufferDownloadResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("trunk"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
        StaxUtils.writeElementAndContent(xmlew, "blen", model.getBlen());
        StaxUtils.writeElementAndContent(xmlew, "crc", model.getCrc());
        if (model.getTransid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "transid", model.getTransid());
        }
        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }
        if (model.getData() != null) {
            StaxUtils.writeElementAndContent(xmlew, "data", model.getData());
        }
        xmlew.add(StaxUtils.createEndElement("trunk"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds a response model and hands it to writeToXMLStream or writeToXMLEvent, depending on
     * which writer interface the caller uses.
     */
    public static class BufferDownloadResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private BufferDownloadResponse model;

        public BufferDownloadResponseStaxModel(BufferDownloadResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            BufferDownloadResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            BufferDownloadResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Receives a parsed response; rsp stays null until readFromXMLEvent has run, so getResponse
     * returns null before that.
     */
    public static class BufferDownloadResponseStaxResponse extends HttpClienletStaxResponse {

        BufferDownloadResponse rsp;

        public BufferDownloadResponseStaxResponse() {
        }

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = BufferDownloadResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public BufferDownloadResponse getResponse() {
            return rsp;
        }
    }
}
