/*
 * Converts an EnqueuemailResponse to and from XML whose root element is enqueuemail and which
 * holds a single status element. readFromXMLEvent pulls events until the closing enqueuemail tag
 * and builds the response. writeToXMLStream and writeToXMLEvent emit the same document through the
 * cursor API and the event API. The two nested classes adapt these static methods: one to the HTTP
 * client's response type for reading, the other to the response-model interfaces for writing.
 */
package com.zallenor.api.serviceportal;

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

public class EnqueuemailResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads from the reader's current position and matches elements by local name only, so
     * namespace prefixes make no difference. Elements other than status are skipped. If status is
     * absent, or empty so that the event after its start tag is the end tag rather than
     * characters, the result keeps status 0. If status appears twice, the later value overwrites
     * the earlier one.
     */
    public static EnqueuemailResponse readFromXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {
        
        int _tempstatus = 0;
        XMLEvent e = null;
        String name = null;
        
        while (xmler.hasNext()) {

            e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {

                name = e.asStartElement().getName().getLocalPart();

                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text such as "1" gives status 1; non-numeric text, including surrounding
                        // spaces, makes Integer.parseInt throw NumberFormatException, which leaves
                        // this method without a result.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }

            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "enqueuemail".equals(e.asEndElement().getName().getLocalPart())) {

                // Stopping at the closing root tag leaves any later events unread for the caller;
                // with no closing enqueuemail tag the loop runs until the reader is exhausted.
                break;

            }
        }
        
        return new EnqueuemailResponse(_tempstatus);
    }

    public static void writeToXMLStream(final EnqueuemailResponse model,
            final XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("enqueuemail");
        {
            // status is a primitive int, so this element is written every time; an unset response
            // writes 0.
            xmlsw.writeStartElement("status"); {
                xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); 
            } xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final EnqueuemailResponse model,
            final XMLEventWriter xmlew) throws XMLStreamException {

        // Builds the same document as writeToXMLStream, but as events added to the writer.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("enqueuemail"));
        {
            StaxUtils.writeElementAndContent(xmlew, "status", 
                    model.getStatus()); 
        }
        xmlew.add(StaxUtils.createEndElement("enqueuemail"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * Client-side adapter: the HTTP client calls readFromXMLEvent, and getResponse returns null
     * until that call has happened.
     */
    public static class EnqueuemailResponseStaxResponse extends HttpClienletStaxResponse {
        EnqueuemailResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            rsp = EnqueuemailResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public EnqueuemailResponse getResponse() {
            return rsp;
        }
    }
    /**
     * Server-side adapter around a model fixed at construction; both write methods serialize that
     * same instance.
     */
    public static class EnqueuemailResponseStaxModel 
        implements StaxResponseModel, StaxEventResponseModel {

        private EnqueuemailResponse model;

        public EnqueuemailResponseStaxModel(EnqueuemailResponse model) {
            this.model = model;
        }
        public void writeXMLStream(final XMLStreamWriter xmlsw) 
                throws XMLStreamException {
            EnqueuemailResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(final XMLEventWriter xmlew)
                throws XMLStreamException {
            EnqueuemailResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
