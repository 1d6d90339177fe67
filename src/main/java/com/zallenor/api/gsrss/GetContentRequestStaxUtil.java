/*
 * Converts get-content requests to and from XML with StAX. readFromXMLEvent pulls events until the
 * closing getcontent tag and builds a GetContentRequest from the content, locale and region
 * children. The two writers emit the same getcontent document, one through a cursor writer and one
 * through an event writer. The nested model class keeps the result of one read, and the nested
 * request class holds one request and passes it to the matching static writer. The reader takes
 * the children in any order, so the writers' fixed order of content, locale, region is not needed
 * to read the document back.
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

public class GetContentRequestStaxUtil implements XMLStreamConstants {

    public static GetContentRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // These defaults are returned when an element is absent or empty: 0 for the content id and
        // null for locale and region.
        long _tempcontentid = 0L;
        String _templocale = null;
        String _tempregion = null;
        // If the stream runs out before the closing getcontent tag, the loop ends on hasNext and
        // the values gathered so far are still returned, with no error.
        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the single event right after the start tag is taken as the value. For an
                // empty element such as <content/> that event is its end tag, so the default
                // stays. Consuming that end tag does no harm because it is not getcontent.
                if ("content".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong throws NumberFormatException for text that is not a plain
                        // decimal long, such as "abc" or " 42" with a leading space, and the
                        // exception leaves this method.
                        _tempcontentid = Long.parseLong(next.asCharacters().getData());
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
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the root's closing tag stops reading. End tags of children, and elements
                // with any other name, are passed over.
                if ("getcontent".equals(name)) {
                    break;
                }
            } else {
                // Whitespace between elements, comments and the start-document event land here and
                // are skipped.
                continue;
            }

        }
        return new GetContentRequest(_tempcontentid,_templocale,_tempregion);
    }

    /**
     * Writes a whole document, XML declaration included, so it expects a writer at the very start
     * of its output.
     */
    public static void writeToXMLStream(GetContentRequest model,XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getcontent");
        xmlsw.writeStartElement("content");
        // The content id is a primitive and is written even when it is 0, while locale and region
        // are left out when null. Reading this output back yields the same three values.
        xmlsw.writeCharacters(APIUtils.toString(model.getContentid()));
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
        // Closes getcontent. Each child was closed right after its text, so the nesting stays
        // balanced.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Builds the same getcontent tree as writeToXMLStream, but as events through StaxUtils
     * helpers. A null locale or region is again left out.
     */
    public static void writeToXMLEvent(GetContentRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getcontent"));
        StaxUtils.writeElementAndContent(xmlew, "content", model.getContentid());
        if (model.getLocale() != null) {
            StaxUtils.writeElementAndContent(xmlew, "locale", model.getLocale());
        }        if (model.getRegion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "region", model.getRegion());
        }        xmlew.add(StaxUtils.createEndElement("getcontent"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Keeps the request parsed by the most recent readXMLEvent call. getModel returns null until
     * readXMLEvent has run, and each later read replaces the stored value.
     */
    public static class GetContentRequestStaxModel implements StaxRequestModel
    {
        private GetContentRequest model;
        public void readXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            model = GetContentRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public GetContentRequest getModel()
        {
            return model;
        }
    }
    
    /**
     * Stores a reference to one request and serializes it only when a write method is called.
     * Changes made to that request after construction therefore appear in the output.
     */
    public static class GetContentRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest
    {
        GetContentRequest req;
        public GetContentRequestStaxRequest(GetContentRequest req)
        {
            this.req = req;
        }
        public void sendToXMLStream(XMLStreamWriter xmlsw)
            throws XMLStreamException {
            GetContentRequestStaxUtil.writeToXMLStream(this.req,xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew)
            throws XMLStreamException {
            GetContentRequestStaxUtil.writeToXMLEvent(this.req,xmlew);
        }

    }
}
