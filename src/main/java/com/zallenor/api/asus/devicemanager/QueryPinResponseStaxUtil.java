/*
 * Converts a QueryPinResponse to and from XML under a querypin root that holds an integer status
 * and six optional text elements. readFromXMLEvent pulls StAX events, stores each recognized
 * element's text in a local, and builds the response with the seven-argument constructor once the
 * closing querypin tag arrives or the input ends. writeToXMLStream and writeToXMLEvent emit the
 * same document in one fixed order, status always and the text fields only when non-null. The
 * nested QueryPinResponseStaxModel and QueryPinResponseStaxResponse hold a response and delegate
 * output or input to these static methods.
 */
package com.zallenor.api.asus.devicemanager;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Data model utility class QueryPinResponseStaxUtil.
 */
public class QueryPinResponseStaxUtil implements XMLStreamConstants {

    /**
     * Wraps a response for output; the model passed in must be non-null when a write method runs,
     * since both writers call its getters.
     */
    public static class QueryPinResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private QueryPinResponse model;

        public QueryPinResponseStaxModel(QueryPinResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    public static class QueryPinResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run on this object, so getResponse returns null before
         * that.
         */
        QueryPinResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = QueryPinResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public QueryPinResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Read data model QueryPinResponse from XMLEventReader.
     */
    public static QueryPinResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults are the result for absent elements. Example: input holding only status 2
        // and deviceid d7 yields status 2, deviceid "d7" and null for the other five fields.
        int _tempstatus = 0;
        String _tempdeviceid = null;
        String _tempdevicestatus = null;
        String _tempdevicename = null;
        String _tempdeviceservice = null;
        String _tempdeviceticketexpiretime = null;
        String _temptime = null;
        // Elements are matched on local name only; unrecognized ones are skipped, but their
        // children are still examined, so a known name nested inside them is still picked up.
        for (; xmler.hasNext();) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                StartElement s = e.asStartElement();
                String name = s.getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt throws NumberFormatException for text that is not
                            // an integer, such as "ok" or " 1" with a space, and the exception
                            // propagates to the caller.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("deviceid".equals(name)) {
                    if (xmler.hasNext()) {
                        // The event after each start tag is consumed whether or not it is
                        // character data; for an element with no text it is the matching end tag,
                        // and the field keeps its default.
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdeviceid = next.asCharacters().getData();
                        }
                    }
                } else if ("devicestatus".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdevicestatus = next.asCharacters().getData();
                        }
                    }
                } else if ("devicename".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdevicename = next.asCharacters().getData();
                        }
                    }
                } else if ("deviceservice".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdeviceservice = next.asCharacters().getData();
                        }
                    }
                } else if ("deviceticketexpiretime".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdeviceticketexpiretime = next.asCharacters().getData();
                        }
                    }
                } else if ("time".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptime = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                EndElement s = e.asEndElement();
                String name = s.getName().getLocalPart();
                // QueryPinRequestStaxUtil uses the same root name; the loop ends at the first
                // closing querypin tag, and other closing tags are ignored.
                if ("querypin".equals(name)) {
                    //Reach end element
                    break;
                }
            }
        }
        // Create Model
        return new QueryPinResponse(_tempstatus, _tempdeviceid, _tempdevicestatus, _tempdevicename, _tempdeviceservice, _tempdeviceticketexpiretime, _temptime);
    }

    /**
     * Write data model QueryPinResponse to XMLStreamWriter.
     */
    public static void writeToXMLStream(QueryPinResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Example: a response with status 0, devicename "tv" and all else null writes a querypin
        // element containing a status element followed by a devicename element.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("querypin");
        // Status is written unconditionally because an int cannot be null, so the output always
        // carries it, even at 0.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getDeviceid() != null) {
            xmlsw.writeStartElement("deviceid");
            xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
            xmlsw.writeEndElement();
        }
        if (model.getDevicestatus() != null) {
            xmlsw.writeStartElement("devicestatus");
            xmlsw.writeCharacters(APIUtils.toString(model.getDevicestatus()));
            xmlsw.writeEndElement();
        }
        if (model.getDevicename() != null) {
            xmlsw.writeStartElement("devicename");
            xmlsw.writeCharacters(APIUtils.toString(model.getDevicename()));
            xmlsw.writeEndElement();
        }
        if (model.getDeviceservice() != null) {
            xmlsw.writeStartElement("deviceservice");
            xmlsw.writeCharacters(APIUtils.toString(model.getDeviceservice()));
            xmlsw.writeEndElement();
        }
        if (model.getDeviceticketexpiretime() != null) {
            xmlsw.writeStartElement("deviceticketexpiretime");
            xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticketexpiretime()));
            xmlsw.writeEndElement();
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        // Closes querypin; the children go out in field order, while the reader accepts them in
        // any order.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Write data model QueryPinResponse to XMLEventWriter.
     */
    public static void writeToXMLEvent(QueryPinResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // Must stay in step with writeToXMLStream, using the same root, element names, order and
        // null checks, so output from either writer carries the same elements.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("querypin"));
        // Status goes in unconditionally here too, matching the stream writer.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getDeviceid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
        }
        if (model.getDevicestatus() != null) {
            StaxUtils.writeElementAndContent(xmlew, "devicestatus", model.getDevicestatus());
        }
        if (model.getDevicename() != null) {
            StaxUtils.writeElementAndContent(xmlew, "devicename", model.getDevicename());
        }
        if (model.getDeviceservice() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceservice", model.getDeviceservice());
        }
        if (model.getDeviceticketexpiretime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceticketexpiretime", model.getDeviceticketexpiretime());
        }
        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        xmlew.add(StaxUtils.createEndElement("querypin"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
