/*
 * Converts a QueryFriendResponse to and from XML under a queryfriend root element that holds a
 * status number, any number of friend entries and an optional time. readFromXMLEvent pulls events
 * from a StAX reader and gathers values into locals. It builds the response only after the closing
 * queryfriend tag arrives or the input runs out. The two writers emit the same layout, one to a
 * stream writer and one to an event writer. Friend entries are read and written by FriendStaxUtil,
 * called once per entry, and the two nested classes hold a response and delegate to these static
 * methods.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used without a prefix in
 * the reader.
 */
public class QueryFriendResponseStaxUtil implements XMLStreamConstants {

    /**
     * Holds a response for output; both write methods pass the same stored model to the static
     * writers, so it must be non-null when either runs, since the writers call its getters.
     */
    public static class QueryFriendResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private QueryFriendResponse model;

        public QueryFriendResponseStaxModel(QueryFriendResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    public static class QueryFriendResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Stays null until readFromXMLEvent runs, so getResponse returns null before that.
         */
        QueryFriendResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = QueryFriendResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public QueryFriendResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Names are compared by local part only, so a namespace prefix has no effect; unknown elements
     * are passed over but their children are still scanned. A field missing from the input keeps
     * its default: status 0, an empty friend list, time null.
     */
    public static QueryFriendResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Local fields
        int _tempstatus = 0;
        ArrayList<Friend> _tempfriend = new ArrayList<Friend>();
        String _temptime = null;
        
        for (; xmler.hasNext();) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                StartElement s = e.asStartElement();
                String name = s.getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt throws NumberFormatException if the text is not a
                            // plain integer; if the event after the start tag is not character
                            // data, as for an element with no text, that event is consumed and
                            // status stays 0.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("friend".equals(name)) {
                    // The friend start tag is already consumed here, so the nested reader begins
                    // inside the element; each friend element adds one entry, in document order.
                    if (xmler.hasNext()) {
                        _tempfriend.add(FriendStaxUtil.readFromXMLEvent(xmler));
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
                // Only the root's closing tag ends the loop; other closing tags are ignored, and
                // without this one the loop runs until the reader has no more events.
                if ("queryfriend".equals(name)) {
                    //Reach end element
                    break;
                }
            }
        }
        // Create Model
        return new QueryFriendResponse(_tempstatus, _tempfriend, _temptime);
    }

    /**
     * Example: status 1, two friends and a null time give a queryfriend element holding status,
     * then the two friend entries, and no time element.
     */
    public static void writeToXMLStream(QueryFriendResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("queryfriend");
        // Status is a primitive int and is always written, even when it is 0.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null friend list and an empty one produce the same output, no friend elements at all;
        // read back, both become an empty list.
        if (model.getFriend() != null) {
            for (Friend refmodel : model.getFriend()) {
                FriendStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(QueryFriendResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("queryfriend"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getFriend() != null) {
            for (Friend refmodel : model.getFriend()) {
                FriendStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        xmlew.add(StaxUtils.createEndElement("queryfriend"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
