/*
 * Converts a file copy request to and from a StAX XML document rooted at a copy element, in both
 * cursor (XMLStreamWriter) and event (XMLEventWriter) form, and adapts it to the HTTP client and
 * request-model interfaces. readFromXMLEvent rebuilds a FileCopyRequest from events up to the
 * closing copy tag. The two writers emit the same element sequence, skipping null fields and
 * repeating fileid once per list entry. FileCopyRequestStaxRequest wraps a request for sending,
 * and FileCopyRequestStaxModel fills a request from an incoming reader, after which getModel
 * returns it.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

//---------------------------------------------------------------------------//

public class FileCopyRequestStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the end tag of an element named copy or until the reader runs out. Child
     * start tags are matched by local name only, so namespace prefixes and nesting depth are
     * ignored, and a repeated singular element overwrites the earlier value.
     */
    public static FileCopyRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        // Defaults stand when an element is absent or empty: scrip falls back to "system.new",
        // isgroupaware to false, and parent and the other strings to null. A request written with
        // a null scrip therefore reads back with scrip "system.new".
        String _tempscrip = "system.new";
        String _tempuserid = null;
        String _tempprovideruserid = null;
        // Collects every fileid occurrence in document order, and stays an empty list rather than
        // null when none appear.
        ArrayList<String> _tempfileid = new ArrayList<String>();
        String _tempreceiveruserid = null;
        Long _tempparent = null;
        boolean _tempisgroupaware = false;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    // Only the one event right after the start tag is taken. An empty element
                    // yields its end tag here, so the value keeps its default, and if the parser
                    // splits text into several character events only the first part is kept.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _temptoken = next.asCharacters().getData();
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempscrip = next.asCharacters().getData();
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempuserid = next.asCharacters().getData();
                } else if ("provideruserid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempprovideruserid = next.asCharacters().getData();
                } else if ("fileid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempfileid.add(next.asCharacters().getData());
                } else if ("receiveruserid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempreceiveruserid = next.asCharacters().getData();
                } else if ("parent".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Long.parseLong throws NumberFormatException on text that is not a plain
                    // decimal long, including text with surrounding whitespace, and the exception
                    // propagates out of this method.
                    if (next.isCharacters())
                        _tempparent = Long.parseLong(next.asCharacters().getData());
                } else if ("isgroupaware".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Stopping here leaves any events after the closing copy tag unread on the reader
                // for the caller.
                if ("copy".equals(name))
                    break;
            }
        }
        return new FileCopyRequest(_temptoken, _tempscrip, _tempuserid, _tempprovideruserid, _tempfileid, _tempreceiveruserid, _tempparent, _tempisgroupaware);
    }

    /**
     * Writes a whole document: an XML declaration with utf-8 and version 1.0, then copy with its
     * children in a fixed order. A null field gets no element at all, and a null or empty fileid
     * list writes no fileid element.
     */
    public static void writeToXMLStream(FileCopyRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("copy");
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
        if (model.getProvideruserid() != null) {
            xmlsw.writeStartElement("provideruserid");
            xmlsw.writeCharacters(APIUtils.toString(model.getProvideruserid()));
            xmlsw.writeEndElement();
        }
        if (model.getFileid() != null) {
            for (String value : model.getFileid()) {
                xmlsw.writeStartElement("fileid");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        if (model.getReceiveruserid() != null) {
            xmlsw.writeStartElement("receiveruserid");
            xmlsw.writeCharacters(APIUtils.toString(model.getReceiveruserid()));
            xmlsw.writeEndElement();
        }
        if (model.getParent() != null) {
            xmlsw.writeStartElement("parent");
            xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
            xmlsw.writeEndElement();
        }
        // isgroupaware is written unconditionally, so the element is present even when the value
        // is false.
        xmlsw.writeStartElement("isgroupaware");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
        xmlsw.writeEndElement();
        // Closes the copy element before ending the document.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Emits the same element sequence as writeToXMLStream, through StaxUtils helpers, for callers
     * holding an event writer.
     */
    public static void writeToXMLEvent(FileCopyRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("copy"));
        if (model.getToken() != null)
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        if (model.getScrip() != null)
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        if (model.getUserid() != null)
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        if (model.getProvideruserid() != null)
            StaxUtils.writeElementAndContent(xmlew, "provideruserid", model.getProvideruserid());
        if (model.getFileid() != null) {
            for (String value : model.getFileid()) {
                StaxUtils.writeElementAndContent(xmlew, "fileid", value);
            }
        }
        if (model.getReceiveruserid() != null)
            StaxUtils.writeElementAndContent(xmlew, "receiveruserid", model.getReceiveruserid());
        if (model.getParent() != null)
            StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
        StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        xmlew.add(StaxUtils.createEndElement("copy"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    //-----------------------------------------------------------------------//

    public static class FileCopyRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        FileCopyRequest req;

        public FileCopyRequestStaxRequest(FileCopyRequest req) {
            this.req = req;
        }

        /**
         * Delegates to the cursor writer, so the request body carries the XML declaration as well
         * as the copy element.
         */
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FileCopyRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FileCopyRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    
    //-----------------------------------------------------------------------//
    public static class FileCopyRequestStaxModel implements StaxRequestModel {
        private FileCopyRequest model;

        /**
         * Replaces any previously held model with a fresh one built from the reader.
         */
        @Override
        public void readXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
            model = FileCopyRequestStaxUtil.readFromXMLEvent( xmler );
        }

        /**
         * Returns null until readXMLEvent has run.
         */
        public FileCopyRequest getModel() {
            return model;
        }
    }

}
