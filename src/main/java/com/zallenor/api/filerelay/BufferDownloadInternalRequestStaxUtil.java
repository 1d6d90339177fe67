/*
 * Moves BufferDownloadInternalRequest between the model and StAX XML under a download root
 * element. readFromXMLEvent rebuilds a request from events, while writeToXMLStream and
 * writeToXMLEvent emit the same layout through the cursor and event writers. Two nested classes
 * adapt these to the HTTP layer: the StaxModel reads an incoming request and keeps it, and the
 * StaxRequest holds an outgoing request and writes it. Only userid is left out, and only when it
 * is null; the four numeric fields are always present in the output.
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

public class BufferDownloadInternalRequestStaxUtil implements XMLStreamConstants {

    /**
     * Consumes events until the download end tag or the end of the stream. Each recognised start
     * element takes the next event as its text if that event is character data; otherwise the
     * field keeps its zero or null default. A repeated element overwrites the earlier value, and
     * unrecognised elements are passed over.
     */
    public static BufferDownloadInternalRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        long _tempaccount = 0;
        String _tempuserid = null;
        long _tempfileid = 0;
        int _tempblen = 0;
        long _tempboff = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("account".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            // <account>42</account> sets account to 42. Non-numeric text makes
                            // Long.parseLong throw NumberFormatException, which leaves the method
                            // without a result.
                            _tempaccount = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("fileid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempfileid = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("blen".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            // blen is parsed as an int, so a value such as 3000000000, which would
                            // fit boff's long type, fails here.
                            _tempblen = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("boff".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = (XMLEvent) xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempboff = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Child end tags do not match and are ignored, so only the root's end tag stops
                // reading.
                if ("download".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new BufferDownloadInternalRequest(_tempaccount, _tempuserid, _tempfileid, _tempblen, _tempboff);
    }

    public static void writeToXMLStream(BufferDownloadInternalRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Each call writes a complete document, from the declaration through the end of the
        // document.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("download");
        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        // A null userid writes no element, and the reader turns that back into null.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("fileid");
        xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("blen");
        xmlsw.writeCharacters(APIUtils.toString(model.getBlen()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("boff");
        xmlsw.writeCharacters(APIUtils.toString(model.getBoff()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Uses the same element order as writeToXMLStream: account, optional userid, fileid, blen,
     * boff.
     */
    public static void writeToXMLEvent(BufferDownloadInternalRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("download"));
        StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
        StaxUtils.writeElementAndContent(xmlew, "blen", model.getBlen());
        StaxUtils.writeElementAndContent(xmlew, "boff", model.getBoff());
        xmlew.add(StaxUtils.createEndElement("download"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class BufferDownloadInternalRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent has been called; getModel returns the last request read.
         */
        private BufferDownloadInternalRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public BufferDownloadInternalRequest getModel() {
            return model;
        }
    }

    /**
     * Holds the request to send and writes it through either writer; the request is set once in
     * the constructor.
     */
    public static class BufferDownloadInternalRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        BufferDownloadInternalRequest req;

        public BufferDownloadInternalRequestStaxRequest(BufferDownloadInternalRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            BufferDownloadInternalRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }


}
