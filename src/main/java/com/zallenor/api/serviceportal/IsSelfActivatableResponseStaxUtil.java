/*
 * Maps IsSelfActivatableResponse to and from XML rooted at isselfactivatable, with the children
 * status, packagename, capacity and duration in that order. readFromXMLEvent walks the event
 * stream and parses each child's text into its typed field. writeToXMLStream and writeToXMLEvent
 * produce the same document on a cursor writer or an event writer. Nested adapters let a sender
 * write a given response and let a receiver parse one from a reader.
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

public class IsSelfActivatableResponseStaxUtil implements XMLStreamConstants {

    /**
     * Each recognized start tag takes only the event right after it as its value, and a non-text
     * event leaves the default. Example:
     * <isselfactivatable><status>1</status><packagename>basic</packagename><capacity>1024</capacity></isselfactivatable>
     * gives status 1, packagename basic, capacity 1024 and duration 0. Scanning ends at the root
     * end tag or when the reader has no more events.
     */
    public static IsSelfActivatableResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _temppackagename = null;
        long _tempcapacity = 0;
        long _tempduration = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Checking hasNext before nextEvent avoids a NoSuchElementException when the
                // stream ends right after a start tag.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("packagename".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppackagename = next.asCharacters().getData();
                    }
                } else if ("capacity".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong accepts only an optional sign and digits; whitespace, or
                        // a value beyond the long range, throws NumberFormatException out of this
                        // method.
                        _tempcapacity = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("duration".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempduration = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String nname = e.asEndElement().getName().getLocalPart();
                // End tags of the four children do not match this name and are skipped, so only
                // the root end tag stops the loop.
                if ("isselfactivatable".equals(nname)) {
                    break;
                }
            }
        }
        return new IsSelfActivatableResponse(_tempstatus, _temppackagename, _tempcapacity, _tempduration);
    }

    /**
     * Only packagename can be left out. Status, capacity and duration are written even when zero,
     * so the reader gets 0 whether the value was zero or never set, and the two cases cannot be
     * told apart.
     */
    public static void writeToXMLStream(IsSelfActivatableResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isselfactivatable");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        if (model.getPackagename() != null) {
            xmlsw.writeStartElement("packagename");
            xmlsw.writeCharacters(APIUtils.toString(model.getPackagename()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("capacity");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getCapacity())));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("duration");
        xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getDuration())));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Uses the same framing, order and null check as writeToXMLStream, through the event API and
     * the StaxUtils helpers.
     */
    public static void writeToXMLEvent(IsSelfActivatableResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isselfactivatable"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        if (model.getPackagename() != null) {
            StaxUtils.writeElementAndContent(xmlew, "packagename", model.getPackagename());
        }
        StaxUtils.writeElementAndContent(xmlew, "capacity", Long.valueOf(model.getCapacity()));
        StaxUtils.writeElementAndContent(xmlew, "duration", Long.valueOf(model.getDuration()));
        xmlew.add(StaxUtils.createEndElement("isselfactivatable"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps a response fixed at construction and writes it through whichever writer interface the
     * caller uses.
     */
    public static class IsSelfActivatableResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private IsSelfActivatableResponse model;

        public IsSelfActivatableResponseStaxModel(IsSelfActivatableResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter writer) throws XMLStreamException {
            IsSelfActivatableResponseStaxUtil.writeToXMLStream(model, writer);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsSelfActivatableResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * rsp is set by readFromXMLEvent, and getResponse returns null until then.
     */
    public static class IsSelfActivatableResponseStaxResponse extends HttpClienletStaxResponse {

        IsSelfActivatableResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = IsSelfActivatableResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public IsSelfActivatableResponse getResponse() {
            return rsp;
        }
    }
}
