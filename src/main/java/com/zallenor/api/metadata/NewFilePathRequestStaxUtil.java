/*
 * Converts a new-file-path request to and from XML with a newfilepath root and optional relayid
 * and mdtoken text children. There is one read path from an XMLEventReader and two write paths
 * that produce the same layout, one through an XMLStreamWriter and one through an XMLEventWriter
 * fed with StaxUtils events. The nested classes plug these static methods into the HTTP layer. The
 * model class fills itself from a reader, and the request class holds a model and writes it in
 * either form.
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

public class NewFilePathRequestStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the closing newfilepath tag or the end of input. Elements are matched by
     * local name only, so namespaces are ignored and unknown elements are skipped. A field stays
     * null if its element is missing or empty. For an empty element such as relayid with no text,
     * the event after the start tag is the end tag, which is consumed here without setting
     * anything.
     */
    public static NewFilePathRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temprelayid = null;
        String _tempmdtoken = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                // The hasNext guard keeps the extra nextEvent call from throwing
                // NoSuchElementException when input stops right after a start tag; the loop then
                // ends on its own check.
                if ("relayid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprelayid = next.asCharacters().getData();
                    }
                } else if ("mdtoken".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmdtoken = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Stopping here leaves the reader just past the root's end tag, not at the end of
                // the input.
                if ("newfilepath".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }

        }
        return new NewFilePathRequest(_temprelayid, _tempmdtoken);
    }

    public static void writeToXMLStream(NewFilePathRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("newfilepath");

        // A null field produces no element at all, which the reader turns back into null.
        if (model.getRelayid() != null) {
            xmlsw.writeStartElement("relayid");
            xmlsw.writeCharacters(APIUtils.toString(model.getRelayid()));
            xmlsw.writeEndElement();
        }

        if (model.getMdtoken() != null) {
            xmlsw.writeStartElement("mdtoken");
            xmlsw.writeCharacters(APIUtils.toString(model.getMdtoken()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(NewFilePathRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        // Both writers emit the same element order, relayid before mdtoken, inside a single
        // newfilepath root.
        xmlew.add(StaxUtils.createStartElement("newfilepath"));

        if (model.getRelayid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());
        }

        if (model.getMdtoken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "mdtoken", model.getMdtoken());
        }

        xmlew.add(StaxUtils.createEndElement("newfilepath"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class NewFilePathRequestStaxModel implements StaxRequestModel {

        private NewFilePathRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Until this runs, getModel returns null.
            model = NewFilePathRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public NewFilePathRequest getModel() {
            return this.model;
        }

    }

    public static class NewFilePathRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Serialized again on each send call, so changes to this object made before sending are
         * reflected.
         */
        NewFilePathRequest req;

        public NewFilePathRequestStaxRequest(NewFilePathRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            NewFilePathRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            NewFilePathRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

    }

}
