/*
 * Maps a new-file request to and from XML with a newfile root and optional relayid and storagetype
 * children. There is one read path from an XMLEventReader and two write paths with the same
 * layout, one through an XMLStreamWriter and one through an XMLEventWriter built from StaxUtils
 * events. The nested model class fills itself from a reader. The nested request class holds a
 * model and writes it in either form when asked.
 */
package com.zallenor.api.metadata;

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

public class NewFileRequestStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the closing newfile tag or the end of input, matching by local name.
     * Unknown elements are skipped, and missing or empty fields stay null. Storage type text must
     * be a plain decimal int, or Integer.parseInt throws NumberFormatException out of this method.
     */
    public static NewFileRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temprelayid = null;
        Integer _tempstoragetype = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                // The hasNext guard keeps the extra nextEvent call from throwing
                // NoSuchElementException when input stops right after a start tag.
                if ("relayid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprelayid = next.asCharacters().getData();
                    }
                } else if ("storagetype".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstoragetype = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Stopping here leaves the reader just past the root's end tag rather than at the
                // end of the input.
                if ("newfile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }

        }
        return new NewFileRequest(_temprelayid, _tempstoragetype);
    }

    public static void writeToXMLStream(NewFileRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The declaration names utf-8, but the bytes actually produced depend on how the caller
        // created the writer.
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("newfile");

        // A null field writes no element, which readFromXMLEvent turns back into null.
        if (model.getRelayid() != null) {
            xmlsw.writeStartElement("relayid");
            xmlsw.writeCharacters(APIUtils.toString(model.getRelayid()));
            xmlsw.writeEndElement();
        }

        if (model.getStoragetype() != null) {
            xmlsw.writeStartElement("storagetype");
            xmlsw.writeCharacters(APIUtils.toString(model.getStoragetype()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    /**
     * This method does not flush, unlike NewFileRequestHelper.saveToXMLEventWriter, so pushing
     * output to the underlying stream is left to the caller.
     */
    public static void writeToXMLEvent(NewFileRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("newfile"));

        if (model.getRelayid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());
        }

        if (model.getStoragetype() != null) {
            StaxUtils.writeElementAndContent(xmlew, "storagetype", model.getStoragetype());
        }

        xmlew.add(StaxUtils.createEndElement("newfile"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class NewFileRequestStaxModel implements StaxRequestModel {

        private NewFileRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Until this runs, getModel returns null.
            model = NewFileRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public NewFileRequest getModel() {
            return this.model;
        }

    }

    public static class NewFileRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Serialized again on each send or write call, so changes made to this object before
         * sending are reflected.
         */
        NewFileRequest req;

        public NewFileRequestStaxRequest(NewFileRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            NewFileRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            NewFileRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

    }

}
