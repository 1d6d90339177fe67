/*
 * Converts a TreeRequest to and from a "tree" XML document with StAX, using a streaming writer, an
 * event writer and an event reader that share one element layout. The nested request class gives a
 * request to the HTTP client side and passes its writing to the static writers. The nested model
 * class fills its model from an event reader through readFromXMLEvent. Writers omit token, userid
 * and folderid when they are null but always emit depth, and the reader leaves absent fields at
 * null and depth at 0, so a round trip keeps nulls and a depth of 0.
 */
package com.zallenor.api.filerelay;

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

public class TreeRequestStaxUtil implements XMLStreamConstants {
    public static class TreeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * Request to serialize, read when the client calls one of the write methods, so changes
         * made to the object after construction still reach the output.
         */
        TreeRequest req;
        public TreeRequestStaxRequest(TreeRequest req) {
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            TreeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            TreeRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    public static class TreeRequestStaxModel implements StaxRequestModel {
        /**
         * Stays null until readXMLEvent has run, and getModel returns that null if called earlier.
         */
        private TreeRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = TreeRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public TreeRequest getModel() {
            return model;
        }
    }
    /**
     * Scans events until the end tag of "tree" or the end of input, matching child elements by
     * local name at any depth and ignoring unknown ones; a stream with no closing "tree" still
     * yields a request built from whatever was read.
     */
    public static TreeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempuserid = null;
        Long _tempfolderid = null;
        int _tempdepth = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name)) {
                    // Only the single event right after the start tag is taken as the value; for
                    // an empty element such as <token/> that event is the end tag, so the field
                    // keeps its default and the end tag is consumed here instead of by the outer
                    // loop.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) _temptoken = next.asCharacters().getData();
                    }
                }
                else
                if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
                    }
                }
                else
                if ("folderid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        // Non-numeric text makes Long.parseLong throw NumberFormatException, which
                        // leaves this method as an unchecked exception rather than an
                        // XMLStreamException; text "42" gives 42L.
                        if (next.isCharacters()) _tempfolderid = Long.parseLong(next.asCharacters().getData());
                    }
                }
                else
                if ("depth".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        // Depth stays 0 when the element is absent or empty, which matches what
                        // the writers emit for a request left at its default.
                        if (next.isCharacters()) _tempdepth = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("tree".equals(name)) break;
            }
        }
        return new TreeRequest(_temptoken, _tempuserid, _tempfolderid, _tempdepth);
    }
    /**
     * Writes a whole document, from declaration to end, so the writer must not have started one;
     * nullable fields become absent elements.
     */
    public static void writeToXMLStream(TreeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("tree");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        }
        // Depth is a primitive with no null state, so it is written every time, even when it is 0.
        xmlsw.writeStartElement("depth");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getDepth())));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Event-based counterpart of writeToXMLStream with the same element order and the same null
     * rules, reached through the request class when the client writes to an XMLEventWriter.
     */
    public static void writeToXMLEvent(TreeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("tree"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getFolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
        StaxUtils.writeElementAndContent(xmlew, "depth", Integer.valueOf(model.getDepth()));
        xmlew.add(StaxUtils.createEndElement("tree"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
