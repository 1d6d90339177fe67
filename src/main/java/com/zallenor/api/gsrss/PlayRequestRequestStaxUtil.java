/*
 * Converts play requests to and from XML with StAX. readFromXMLEvent reads region, contentid and
 * uri in any order until the closing playrequest tag and builds a PlayRequestRequest. The two
 * writers emit the same document through a cursor writer or an event writer, always including
 * contentid and including region and uri only when non-null. The nested model class keeps one
 * parsed result, and the nested request class passes its stored request to the static writers.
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

public class PlayRequestRequestStaxUtil implements XMLStreamConstants {

    public static PlayRequestRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // Defaults for elements that are missing or empty: null for region and uri, 0 for the
        // content id.
        String _tempregion = null;
        long _tempcontentid = 0L;
        String _tempuri = null;
        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The value is the one event after the start tag. An empty element such as
                // <region/> yields its end tag instead, so the default remains.
                if ("region".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempregion = next.asCharacters().getData();
                    }
                } else if ("contentid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        // The element here is named contentid, and its text must be a plain
                        // decimal long. Anything else, such as "12a", makes Long.parseLong throw
                        // NumberFormatException out of this method.
                        _tempcontentid = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("uri".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuri = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the root's closing tag stops reading. Ending the stream early also stops
                // it, and the partial values are returned.
                if ("playrequest".equals(name)) {
                    break;
                }
            } else {
                // Whitespace between elements and any other event types are skipped.
                continue;
            }

        }
        return new PlayRequestRequest(_tempregion,_tempcontentid,_tempuri);
    }

    /**
     * Writes the XML declaration itself, so it expects a writer at the start of its output.
     * contentid always sits between the optional region and uri elements.
     */
    public static void writeToXMLStream(PlayRequestRequest model,XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("playrequest");
        if (model.getRegion() != null) {
            xmlsw.writeStartElement("region");
            xmlsw.writeCharacters(APIUtils.toString(model.getRegion()));
            xmlsw.writeEndElement();
        }
        // Written even when the id is 0, because a primitive has no null to signal absence.
        xmlsw.writeStartElement("contentid");
        xmlsw.writeCharacters(APIUtils.toString(model.getContentid()));
        xmlsw.writeEndElement();
        if (model.getUri() != null) {
            xmlsw.writeStartElement("uri");
            xmlsw.writeCharacters(APIUtils.toString(model.getUri()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Emits the same sequence as writeToXMLStream as StaxUtils events, with the same null checks.
     */
    public static void writeToXMLEvent(PlayRequestRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("playrequest"));
        if (model.getRegion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "region", model.getRegion());
        }        StaxUtils.writeElementAndContent(xmlew, "contentid", model.getContentid());
        if (model.getUri() != null) {
            StaxUtils.writeElementAndContent(xmlew, "uri", model.getUri());
        }        xmlew.add(StaxUtils.createEndElement("playrequest"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has been called, and each later read overwrites the
     * stored request.
     */
    public static class PlayRequestRequestStaxModel implements StaxRequestModel
    {
        private PlayRequestRequest model;
        public void readXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            model = PlayRequestRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public PlayRequestRequest getModel()
        {
            return model;
        }
    }
    
    /**
     * Keeps the request by reference and serializes it only when a write method is called, so
     * later edits to it are included.
     */
    public static class PlayRequestRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest
    {
        PlayRequestRequest req;
        public PlayRequestRequestStaxRequest(PlayRequestRequest req)
        {
            this.req = req;
        }
        public void sendToXMLStream(XMLStreamWriter xmlsw)
            throws XMLStreamException {
            PlayRequestRequestStaxUtil.writeToXMLStream(this.req,xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew)
            throws XMLStreamException {
            PlayRequestRequestStaxUtil.writeToXMLEvent(this.req,xmlew);
        }

    }
}
