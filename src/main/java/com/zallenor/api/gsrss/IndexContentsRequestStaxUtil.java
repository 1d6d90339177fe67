/*
 * Converts index-contents requests to and from XML with StAX. readFromXMLEvent scans events until
 * the closing indexcontents tag, picks up the five known children in any order, and builds an
 * IndexContentsRequest. The two writers emit the same document through a cursor writer or an event
 * writer. In that document subcategoryid, pagesize and currpageno are always present, and locale
 * and region appear only when non-null. The nested model class keeps the parsed result, and the
 * nested request class holds one request and passes it to the static writers.
 */
package com.zallenor.api.gsrss;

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

public class IndexContentsRequestStaxUtil implements XMLStreamConstants {

    public static IndexContentsRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // These defaults survive for any element that is missing or empty: 0 for the three numbers
        // and null for the two strings.
        long _tempsubcategoryid = 0L;
        String _templocale = null;
        String _tempregion = null;
        int _temppagesize = 0;
        int _tempcurrpageno = 0;
        // If input ends before the closing indexcontents tag, the loop simply stops and returns
        // what has been read so far.
        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The value is the one event straight after the start tag. For <subcategoryid/>
                // that event is the end tag, so the value stays 0.
                if ("subcategoryid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsubcategoryid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("locale".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templocale = next.asCharacters().getData();
                    }
                } else if ("region".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempregion = next.asCharacters().getData();
                    }
                } else if ("pagesize".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt rejects anything outside the int range. "3000000000"
                        // therefore throws NumberFormatException even though it is a valid number,
                        // and so does text with spaces or letters.
                        _temppagesize = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("currpageno".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcurrpageno = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Reading stops only at the root's end tag. Other end tags and unknown elements
                // are ignored.
                if ("indexcontents".equals(name)) {
                    break;
                }
            } else {
                // Whitespace text between elements and other event types are skipped here.
                continue;
            }

        }
        return new IndexContentsRequest(_tempsubcategoryid,_templocale,_tempregion,_temppagesize,_tempcurrpageno);
    }

    /**
     * Expects a writer at the start of its output, since it writes the XML declaration itself.
     */
    public static void writeToXMLStream(IndexContentsRequest model,XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("indexcontents");
        xmlsw.writeStartElement("subcategoryid");
        xmlsw.writeCharacters(APIUtils.toString(model.getSubcategoryid()));
        xmlsw.writeEndElement();
        if (model.getLocale() != null) {
            xmlsw.writeStartElement("locale");
            xmlsw.writeCharacters(APIUtils.toString(model.getLocale()));
            xmlsw.writeEndElement();
        }
        if (model.getRegion() != null) {
            xmlsw.writeStartElement("region");
            xmlsw.writeCharacters(APIUtils.toString(model.getRegion()));
            xmlsw.writeEndElement();
        }
        // pagesize and currpageno are written even when 0. A request with page size 0 thus
        // round-trips as 0 rather than disappearing like a null locale does.
        xmlsw.writeStartElement("pagesize");
        xmlsw.writeCharacters(APIUtils.toString(model.getPagesize()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("currpageno");
        xmlsw.writeCharacters(APIUtils.toString(model.getCurrpageno()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same element sequence as writeToXMLStream through StaxUtils event helpers, with
     * the same null checks for locale and region.
     */
    public static void writeToXMLEvent(IndexContentsRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("indexcontents"));
        StaxUtils.writeElementAndContent(xmlew, "subcategoryid", model.getSubcategoryid());
        if (model.getLocale() != null) {
            StaxUtils.writeElementAndContent(xmlew, "locale", model.getLocale());
        }        if (model.getRegion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "region", model.getRegion());
        }        StaxUtils.writeElementAndContent(xmlew, "pagesize", model.getPagesize());
        StaxUtils.writeElementAndContent(xmlew, "currpageno", model.getCurrpageno());
        xmlew.add(StaxUtils.createEndElement("indexcontents"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Holds the request from the last readXMLEvent call. getModel returns null before any read,
     * and each new read overwrites the previous result.
     */
    public static class IndexContentsRequestStaxModel implements StaxRequestModel
    {
        private IndexContentsRequest model;
        public void readXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            model = IndexContentsRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public IndexContentsRequest getModel()
        {
            return model;
        }
    }
    
    /**
     * Keeps the request by reference and writes it only when asked, so edits to the request after
     * construction are included.
     */
    public static class IndexContentsRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest
    {
        IndexContentsRequest req;
        public IndexContentsRequestStaxRequest(IndexContentsRequest req)
        {
            this.req = req;
        }
        public void sendToXMLStream(XMLStreamWriter xmlsw)
            throws XMLStreamException {
            IndexContentsRequestStaxUtil.writeToXMLStream(this.req,xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew)
            throws XMLStreamException {
            IndexContentsRequestStaxUtil.writeToXMLEvent(this.req,xmlew);
        }

    }
}
