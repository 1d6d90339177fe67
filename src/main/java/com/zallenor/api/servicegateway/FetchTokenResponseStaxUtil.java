/*
 * Serializes FetchTokenResponse to and from a fetchtoken XML document with StAX. readFromXMLEvent
 * turns a reader's events into a response, and writeToXMLStream and writeToXMLEvent write one. In
 * both directions, the nested package element is delegated to PackageInfoStaxUtil. The two nested
 * classes adapt these statics for the HTTP layer: one holds a response to write, and the other
 * fills itself from a reader. The event writer treats relay entries differently from the stream
 * writer, so the two outputs can differ for the same response.
 */
package com.zallenor.api.servicegateway;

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
import javax.xml.stream.events.XMLEvent;

public class FetchTokenResponseStaxUtil implements XMLStreamConstants {

    /**
     * Implements both response-model interfaces so either writer style can serialize the same
     * wrapped response; the model is fixed at construction.
     */
    public static class FetchTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private FetchTokenResponse model;

        public FetchTokenResponseStaxModel(FetchTokenResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * getResponse returns null until the HTTP layer has called readFromXMLEvent.
     */
    public static class FetchTokenResponseStaxResponse extends HttpClienletStaxResponse {

        FetchTokenResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = FetchTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public FetchTokenResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Reads child elements of the fetchtoken root by local name until the root's end tag or the
     * end of input. Unknown elements are skipped, and a repeated scalar element keeps the last
     * value. Each scalar comes from the single event right after its start tag, so an empty
     * element leaves the default in place.
     */
    public static FetchTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempuserid = null;
        String _temptoken = null;
        // Starts as an empty list rather than null, so a response read from XML always has a
        // non-null relay list.
        ArrayList<String> _temprelay = new ArrayList<String>();
        PackageInfo _temppackageinfo = null;
        String _tempmessage = null;
        String _tempsessionid = null;
        String _tempauxpasswordurl = null;
        String _temptime = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt throws NumberFormatException on text that is not a
                            // plain integer, including text with surrounding whitespace, and that
                            // aborts the whole read; status text 200 gives 200.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("token".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptoken = next.asCharacters().getData();
                        }
                    }
                } else if ("relay".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Each relay element appends to the list, so repeated relays keep
                            // document order; an empty relay element adds nothing.
                            _temprelay.add(next.asCharacters().getData());
                        }
                    }
                } else if ("package".equals(name)) {
                    if (xmler.hasNext()) {
                        // The reader is handed over just after the package start tag, and whatever
                        // PackageInfoStaxUtil consumes is no longer seen by this loop.
                        _temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
                    }
                } else if ("message".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempmessage = next.asCharacters().getData();
                        }
                    }
                } else if ("sessionid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempsessionid = next.asCharacters().getData();
                        }
                    }
                } else if ("auxpasswordurl".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempauxpasswordurl = next.asCharacters().getData();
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
                // The response root has the same name, fetchtoken, as the request documents, so
                // the same end-tag test ends the scan here.
                if ("fetchtoken".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new FetchTokenResponse(_tempstatus, _tempuserid, _temptoken, _temprelay, _temppackageinfo, _tempmessage, _tempsessionid, _tempauxpasswordurl, _temptime);
    }

    /**
     * Writes status unconditionally and every other field only when non-null. Relay becomes one
     * relay element per list entry, in list order, and PackageInfoStaxUtil writes the package
     * element into the same writer between the relays and the message.
     */
    public static void writeToXMLStream(FetchTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("fetchtoken");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        // A null list and an empty list both produce no relay elements.
        if (model.getRelay() != null) {
            for (String value : model.getRelay()) {
                xmlsw.writeStartElement("relay");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        if (model.getPackageinfo() != null) {
            PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
        }
        if (model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }
        if (model.getSessionid() != null) {
            xmlsw.writeStartElement("sessionid");
            xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
            xmlsw.writeEndElement();
        }
        if (model.getAuxpasswordurl() != null) {
            xmlsw.writeStartElement("auxpasswordurl");
            xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordurl()));
            xmlsw.writeEndElement();
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(FetchTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("fetchtoken"));
        // Follows the same order and null rules as writeToXMLStream, except for relay entries,
        // which are examined one by one below.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getRelay() != null) {
            for (String value : model.getRelay()) {
                // Comma-separated entry: first field is the element name, third field its content
                String[] ary = value != null ? value.split(",") : new String[0];
                // Falls back to a plain relay element unless the split gives at least three fields
                // and the first is a valid element name. For example, a,b,c is written as element
                // a with content c, and the middle field is dropped. a,,c also gives element a
                // with content c. a,b, splits to only two fields, because String.split drops
                // trailing empty strings, so it stays a relay element. 1a,b,c fails the name test,
                // with the same result. Fields past the third are ignored.
                if (ary.length >= 3 && isElementName(ary[0])) {
                    StaxUtils.writeElementAndContent(xmlew, ary[0], ary[2]);
                } else {
                    StaxUtils.writeElementAndContent(xmlew, "relay", APIUtils.toString(value));
                }
            }
        }
        // Package info is written between the relay entries and the message, matching the stream
        // writer's order.
        if (model.getPackageinfo() != null) {
            PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
        }
        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }
        if (model.getSessionid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
        }
        if (model.getAuxpasswordurl() != null) {
            StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl", model.getAuxpasswordurl());
        }
        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        xmlew.add(StaxUtils.createEndElement("fetchtoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Accepts a name whose first character is a letter or underscore and whose remaining
     * characters are letters, digits, underscore, hyphen or dot, using Character's Unicode-aware
     * tests. Null, the empty string and any name containing a colon or space return false. For
     * example, item-1 passes and 9item fails on its first character.
     */
    private static boolean isElementName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        char first = name.charAt(0);
        if (!Character.isLetter(first) && first != '_') {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') {
                return false;
            }
        }
        return true;
    }
}
