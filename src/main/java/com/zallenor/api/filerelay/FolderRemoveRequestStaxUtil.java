/*
 * Converts FolderRemoveRequest to and from XML whose root element is remove, with one child
 * element per field. readFromXMLEvent pulls events from a StAX reader and builds a request, while
 * writeToXMLStream and writeToXMLEvent emit the same document through the cursor and event writer
 * APIs. The two nested classes adapt these static methods to the HTTP layer:
 * FolderRemoveRequestStaxModel reads an incoming request and FolderRemoveRequestStaxRequest writes
 * an outgoing one. Null String fields are left out when writing, and reading fills missing
 * elements with the same defaults as FolderRemoveRequest's initialisers, so a null scrip comes
 * back as "system.new" after a round trip.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FolderRemoveRequestStaxUtil implements XMLStreamConstants {

    /**
     * readXMLEvent parses the request and keeps it; getModel returns null until readXMLEvent has
     * run, and each later call replaces the kept request.
     */
    public static class FolderRemoveRequestStaxModel implements StaxRequestModel {

        private FolderRemoveRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public FolderRemoveRequest getModel() {
            return model;
        }
    }

    /**
     * Wraps a request to be sent; both write methods delegate to the static writers, so each
     * produces the complete document, from the start of the document to its end.
     */
    public static class FolderRemoveRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Package-private and set only by the constructor; if it is null, either write method
         * throws NullPointerException at its first getter call.
         */
        FolderRemoveRequest req;

        public FolderRemoveRequestStaxRequest(FolderRemoveRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FolderRemoveRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FolderRemoveRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Reads events until the end tag of remove or the end of the stream, whichever comes first, so
     * it works whether the reader is positioned before or after the root start tag. Start elements
     * are matched by local name only, ignoring namespaces, and their order does not matter;
     * unrecognized elements and their text are skipped. If an element occurs twice, the later
     * value wins.
     */
    public static FolderRemoveRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults mirror FolderRemoveRequest's field initialisers, so an absent element
        // yields the same value as new FolderRemoveRequest().
        String _temptoken = null;
        String _tempscrip = "system.new";
        String _tempuserid = null;
        String _tempid = null;
        boolean _tempischildonly = false;
        String _tempcomputerseq = null;
        int _tempcleanorigdeletedfile = 0;
        String _tempparent = null;
        boolean _tempisgroupaware = false;
        boolean _tempcleanupimmediately = false;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name)) {
                    // Only the single event right after the start tag is taken as the value. For
                    // an empty element such as <token/> that event is the token end tag, so the
                    // value stays at its default; because that consumed end tag is not the one for
                    // remove, the loop goes on.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temptoken = next.asCharacters().getData();
                        }
                    }
                    // Jumps straight to the next event; the END_ELEMENT check below cannot match
                    // here, because e is a start element.
                    continue;
                }
                if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
                if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
                if ("id".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempid = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
                if ("ischildonly".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // The text is converted by StringUtils.toBoolean; if the element is
                            // empty, false is kept.
                            _tempischildonly = StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                    continue;
                }
                if ("computerseq".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempcomputerseq = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
                if ("cleanorigdeletedfile".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt turns "2" into 2 but throws NumberFormatException
                            // for text such as "1.0" or " 1", and that exception propagates out of
                            // this method; an empty element keeps 0.
                            _tempcleanorigdeletedfile = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                    continue;
                }
                if ("parent".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempparent = next.asCharacters().getData();
                        }
                    }
                    continue;
                }
                if ("isgroupaware".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                    continue;
                }
                if ("cleanupimmediately".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempcleanupimmediately = StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                    continue;
                }
            }
            if (e.getEventType() == END_ELEMENT) {
                // Stops at the root's end tag, so any events after it stay unread in xmler for the
                // caller.
                if ("remove".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new FolderRemoveRequest(_temptoken, _tempscrip, _tempuserid, _tempid, _tempischildonly, _tempcomputerseq, _tempcleanorigdeletedfile, _tempparent, _tempisgroupaware, _tempcleanupimmediately);
    }

    /**
     * Writes the XML declaration, the remove root and its children in field order. String fields
     * are written only when non-null, whereas ischildonly, cleanorigdeletedfile, isgroupaware and
     * cleanupimmediately are always written because primitives cannot be null. For example, a
     * default request yields only the scrip, ischildonly, cleanorigdeletedfile, isgroupaware and
     * cleanupimmediately elements.
     */
    public static void writeToXMLStream(FolderRemoveRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("remove");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }

        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }

        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if (model.getId() != null) {
            xmlsw.writeStartElement("id");
            xmlsw.writeCharacters(APIUtils.toString(model.getId()));
            xmlsw.writeEndElement();
        }

            xmlsw.writeStartElement("ischildonly");
            xmlsw.writeCharacters(APIUtils.toString(model.getIschildonly()));
            xmlsw.writeEndElement();

        if (model.getComputerseq() != null) {
            xmlsw.writeStartElement("computerseq");
            xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
            xmlsw.writeEndElement();
        }

            xmlsw.writeStartElement("cleanorigdeletedfile");
            xmlsw.writeCharacters(APIUtils.toString(model.getCleanorigdeletedfile()));
            xmlsw.writeEndElement();

        if (model.getParent() != null) {
            xmlsw.writeStartElement("parent");
            xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
            xmlsw.writeEndElement();
        }

            xmlsw.writeStartElement("isgroupaware");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
            xmlsw.writeEndElement();
            xmlsw.writeStartElement("cleanupimmediately");
            xmlsw.writeCharacters(APIUtils.toString(model.getCleanupimmediately()));
            xmlsw.writeEndElement();
        // Closes remove, the only element still open at this point.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same elements in the same order as writeToXMLStream, but through the event API;
     * StaxUtils.writeElementAndContent receives the raw values, including the booleans and the
     * int, rather than text made by APIUtils.toString.
     */
    public static void writeToXMLEvent(FolderRemoveRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("remove"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }

        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }

        if (model.getId() != null) {
            StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
        }

        StaxUtils.writeElementAndContent(xmlew, "ischildonly", model.getIschildonly());

        if (model.getComputerseq() != null) {
            StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq());
        }

        StaxUtils.writeElementAndContent(xmlew, "cleanorigdeletedfile", model.getCleanorigdeletedfile());

        if (model.getParent() != null) {
            StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
        }

        StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        StaxUtils.writeElementAndContent(xmlew, "cleanupimmediately", model.getCleanupimmediately());
        xmlew.add(StaxUtils.createEndElement("remove"));
        xmlew.add(StaxUtils.createEndDocument());
    }

}
