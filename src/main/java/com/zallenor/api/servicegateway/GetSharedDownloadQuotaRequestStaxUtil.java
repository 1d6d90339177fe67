/*
 * Converts a GetSharedDownloadQuotaRequest to and from XML. The root element is
 * getshareddownloadquota, which holds an optional userid child followed by a row child. The three
 * static methods do all the work, and the two nested classes only hold a request or a parsed
 * result and forward to them. Both write paths emit the same element names in the same order, and
 * the reader looks for those names. A change to the layout must therefore be made in
 * readFromXMLEvent, writeToXMLStream and writeToXMLEvent together.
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
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedDownloadQuotaRequestStaxUtil implements XMLStreamConstants {

    /**
     * Parsing side: holds the request built by the last readXMLEvent call, so getModel returns
     * null until that call has run.
     */
    public static class GetSharedDownloadQuotaRequestStaxModel implements StaxRequestModel {

        private GetSharedDownloadQuotaRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetSharedDownloadQuotaRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetSharedDownloadQuotaRequest getModel() {
            return model;
        }
    }

    /**
     * Sending side: wraps one request and writes it through either the stream writer or the event
     * writer, and both give the same element layout.
     */
    public static class GetSharedDownloadQuotaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        GetSharedDownloadQuotaRequest req;

        public GetSharedDownloadQuotaRequestStaxRequest(GetSharedDownloadQuotaRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetSharedDownloadQuotaRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetSharedDownloadQuotaRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Reads events until the closing getshareddownloadquota tag or the end of input. For each
     * userid or row start tag it takes the text of the first characters event after it, and it
     * skips any other element. A missing userid stays null and a missing row stays 1. For example,
     * <getshareddownloadquota><userid>u1</userid></getshareddownloadquota> gives userid u1 and row
     * 1.
     */
    public static GetSharedDownloadQuotaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        int _temprow = 1;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamReader.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check keeps nextEvent from being called when the start tag is the
                // last event. For an empty element the next event is an end tag rather than
                // characters, so the value keeps its default.
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("row".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text that is not a whole number makes Integer.parseInt throw
                        // NumberFormatException, which this method does not catch.
                        _temprow = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == XMLStreamReader.END_ELEMENT) {
                if ("getshareddownloadquota".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetSharedDownloadQuotaRequest(_tempuserid, _temprow);
    }

    public static void writeToXMLStream(GetSharedDownloadQuotaRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getshareddownloadquota");
        // A null userid writes no element at all, and the reader turns that absence back into
        // null. Row is always written because an int has no absent value.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("row");
        xmlsw.writeCharacters(APIUtils.toString(model.getRow()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetSharedDownloadQuotaRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getshareddownloadquota"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        StaxUtils.writeElementAndContent(xmlew, "row", model.getRow());
        xmlew.add(StaxUtils.createEndElement("getshareddownloadquota"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
