/*
 * Converts a QueryFriendRequest to and from a complete XML document rooted at queryfriend, writing
 * the cusid and userticket children only when they are non-null. On the client side,
 * QueryFriendRequestStaxRequest wraps a request and writes it through either writer API. On the
 * receiving side, QueryFriendRequestStaxModel parses an incoming document into a request. Both
 * adapters delegate to the static methods below, so the element names and order are defined in one
 * place.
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
import javax.xml.stream.events.XMLEvent;

public class QueryFriendRequestStaxUtil implements XMLStreamConstants {

    /**
     * Both write methods emit a whole document, including the start-document event, so each needs
     * a writer that has not yet produced any output.
     */
    public static class QueryFriendRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        QueryFriendRequest req;

        public QueryFriendRequestStaxRequest(QueryFriendRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            QueryFriendRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            QueryFriendRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class QueryFriendRequestStaxModel implements StaxRequestModel {

        private QueryFriendRequest model = null;

        /**
         * model stays null until this is called; a stream with no queryfriend children still
         * yields a request with both fields null.
         */
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public QueryFriendRequest getModel() {
            return model;
        }
    }

    public static QueryFriendRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        QueryFriendRequest result = null;
        String _tempcusid = null;
        String _tempuserticket = null;
        // Reads until the closing queryfriend tag or the end of the stream. Children are matched
        // by local name, and only the character event right after each start tag is taken, so an
        // empty cusid element leaves cusid null.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("cusid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempcusid = next.asCharacters().getData();
                        }
                    }
                } else if ("userticket".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserticket = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("queryfriend".equals(name)) {
                    break;
                }
            }
        }
        result = new QueryFriendRequest(_tempcusid, _tempuserticket);
        return result;
    }

    /**
     * Writes the declaration with utf-8 encoding and version 1.0 before the root; fields omitted
     * here because they are null come back as null from readFromXMLEvent.
     */
    public static void writeToXMLStream(QueryFriendRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        {
            xmlsw.writeStartElement("queryfriend");
            {
                if (model.getCusid() != null) {
                    xmlsw.writeStartElement("cusid");
                    xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
                    xmlsw.writeEndElement();
                }
            }
            {
                if (model.getUserticket() != null) {
                    xmlsw.writeStartElement("userticket");
                    xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
                    xmlsw.writeEndElement();
                }
            }
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same tree as writeToXMLStream, but builds the document start through StaxUtils,
     * so the declaration details come from that helper.
     */
    public static void writeToXMLEvent(QueryFriendRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        {
            xmlew.add(StaxUtils.createStartElement("queryfriend"));
            {
                if (model.getCusid() != null) {
                    StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
                }
            }
            {
                if (model.getUserticket() != null) {
                    StaxUtils.writeElementAndContent(xmlew, "userticket", model.getUserticket());
                }
            }
            xmlew.add(StaxUtils.createEndElement("queryfriend"));
        }
        xmlew.add(StaxUtils.createEndDocument());
    }

}
