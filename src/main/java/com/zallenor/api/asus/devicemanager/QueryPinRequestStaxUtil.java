/*
 * Converts a QueryPinRequest to and from XML under a querypin root holding the optional text
 * elements cusid, deviceticket and pin. readFromXMLEvent scans StAX events into three locals and
 * builds the request once the closing querypin tag is seen or the input runs out. writeToXMLStream
 * and writeToXMLEvent emit the same layout and skip any null field. QueryPinRequestStaxModel fills
 * itself by parsing, while QueryPinRequestStaxRequest holds a request given at construction and
 * serializes it through the two writers.
 */
package com.zallenor.api.asus.devicemanager;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Data model utility class QueryPinRequestStaxUtil.
 */
public class QueryPinRequestStaxUtil implements XMLStreamConstants {

    /**
     * Has no constructor that takes a model, so getModel returns null until readXMLEvent has
     * parsed one.
     */
    public static class QueryPinRequestStaxModel implements StaxRequestModel {

        private QueryPinRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public QueryPinRequest getModel() {
            return model;
        }
    }

    /**
     * The request passed in must be non-null before either send method runs, since the writers
     * call its getters.
     */
    public static class QueryPinRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        QueryPinRequest req;

        public QueryPinRequestStaxRequest(QueryPinRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            QueryPinRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            QueryPinRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Read data model QueryPinRequest from XMLEventReader.
     */
    public static QueryPinRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // All three fields start as null, which is also the result for a field absent from the XML
        // or written as an element with no text.
        String _tempcusid = null;
        String _tempdeviceticket = null;
        String _temppin = null;
        for (; xmler.hasNext();) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                StartElement s = e.asStartElement();
                String name = s.getName().getLocalPart();
                // Matching uses the local name only; elements with other names are skipped, but
                // their children are still scanned, so a known name nested inside them is still
                // picked up.
                if ("cusid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Only the one event right after the start tag is read; if it is not
                            // character data, it is still consumed and the field stays null.
                            _tempcusid = next.asCharacters().getData();
                        }
                    }
                } else if ("deviceticket".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdeviceticket = next.asCharacters().getData();
                        }
                    }
                } else if ("pin".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temppin = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                EndElement s = e.asEndElement();
                String name = s.getName().getLocalPart();
                // The response reader in QueryPinResponseStaxUtil stops on this same root name;
                // any other closing tag is ignored, and without this one the loop runs to the end
                // of input.
                if ("querypin".equals(name)) {
                    //Reach end element
                    break;
                }
            }
        }
        // Create Model
        return new QueryPinRequest(_tempcusid, _tempdeviceticket, _temppin);
    }

    /**
     * Write data model QueryPinRequest to XMLStreamWriter.
     */
    public static void writeToXMLStream(QueryPinRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Example: cusid "c1", deviceticket null and pin "p1" give a querypin element with cusid
        // and pin children only; read back, deviceticket is null again.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("querypin");
        if (model.getCusid() != null) {
            xmlsw.writeStartElement("cusid");
            xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
            xmlsw.writeEndElement();
        }
        if (model.getDeviceticket() != null) {
            xmlsw.writeStartElement("deviceticket");
            xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
            xmlsw.writeEndElement();
        }
        if (model.getPin() != null) {
            xmlsw.writeStartElement("pin");
            xmlsw.writeCharacters(APIUtils.toString(model.getPin()));
            xmlsw.writeEndElement();
        }
        // Closes the querypin root; children are written in the fixed order cusid, deviceticket,
        // pin, though the reader accepts them in any order.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Wrtie data model QueryPinRequest to XMLEventWriter.
     */
    public static void writeToXMLEvent(QueryPinRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Mirrors writeToXMLStream in root name, element names, order and null skipping; a change
        // to one writer needs the same change in the other to keep the reader in step.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("querypin"));
        if (model.getCusid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
        }
        if (model.getDeviceticket() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
        }
        if (model.getPin() != null) {
            StaxUtils.writeElementAndContent(xmlew, "pin", model.getPin());
        }
        xmlew.add(StaxUtils.createEndElement("querypin"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
