/*
 * Converts GetEntryPathResponse to and from a getentrypath XML document with StAX.
 * readFromXMLEvent pulls the fields from an event stream, while writeToXMLStream and
 * writeToXMLEvent emit the same document through the cursor API and the event API. Of the two
 * nested classes, one reads a reply into a field and the other writes a model it holds, each
 * through an HTTP-layer interface. The element names the writers use must match the names the
 * reader tests, or a value is dropped on a round trip.
 */
package com.zallenor.api.filerelay;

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
import javax.xml.stream.events.XMLEvent;

public class GetEntryPathResponseStaxUtil implements XMLStreamConstants {

    /**
     * Scans events until the closing getentrypath tag or the end of input, matching start tags by
     * local name only. A status, scrip or other known name is therefore taken at any depth and in
     * any namespace, and unknown elements are passed over. For each match it reads only the next
     * event: if that is text, the value is stored, otherwise the field keeps its default, so an
     * empty <scrip/> leaves scrip null. A later duplicate element overwrites an earlier one.
     */
    public static GetEntryPathResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {

        boolean loop = true;

        int _tempstatus = 0;
        String _templogmessage = null;
        String _tempscrip = null;
        String _tempancestorid = null;
        String _tempancestorname = null;

        {

            while (xmler.hasNext() && loop) {

                XMLEvent e = xmler.nextEvent();

                if (e.getEventType() == START_ELEMENT) {
                    String name = e.asStartElement().getName().getLocalPart();

                    if ("status".equals(name)) {

                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {

                                // Integer.parseInt throws NumberFormatException for text such as
                                // "abc", "3000000000" (beyond int range) or " 7" (the text is not
                                // trimmed), and that ends the whole read.
                                _tempstatus = Integer.parseInt(next.asCharacters().getData());

                            }
                        }

                        continue;
                    }

                    if ("logmessage".equals(name)) {

                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {

                                _templogmessage = next.asCharacters().getData();
                            }
                        }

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

                    if ("ancestorid".equals(name)) {

                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {

                                _tempancestorid = next.asCharacters().getData();
                            }
                        }

                        continue;
                    }

                    if ("ancestorname".equals(name)) {

                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();
                            if (next.isCharacters()) {

                                _tempancestorname = next.asCharacters().getData();
                            }
                        }

                        continue;
                    }

                } else if (e.getEventType() == END_ELEMENT) {
                    String name = e.asEndElement().getName().getLocalPart();

                    // The closing tags of child elements also reach this branch and are ignored;
                    // only the root's closing tag stops the loop.
                    if ("getentrypath".equals(name)) {
                        loop = false;
                    }
                }
            }
        }

        // Any field not found keeps the default set above: status 0 and null strings.
        return new GetEntryPathResponse(_tempstatus, _templogmessage, _tempscrip, _tempancestorid, _tempancestorname);
    }

    public static void writeToXMLStream(GetEntryPathResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {

        // Emits the XML declaration and later ends the document, so each call writes one complete
        // getentrypath document.
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("getentrypath");

        {

            // Status has no null test because it is a primitive int, so a status of 0 is written
            // out as a value.
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();


            // A null string is left out rather than written as an empty element, and the reader
            // turns its absence back into null.
            if (model.getLogmessage() != null) {

                xmlsw.writeStartElement("logmessage");

                xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));

                xmlsw.writeEndElement();
            }


            if (model.getScrip() != null) {

                xmlsw.writeStartElement("scrip");

                xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));

                xmlsw.writeEndElement();
            }


            if (model.getAncestorid() != null) {

                xmlsw.writeStartElement("ancestorid");

                xmlsw.writeCharacters(APIUtils.toString(model.getAncestorid()));

                xmlsw.writeEndElement();
            }


            if (model.getAncestorname() != null) {

                xmlsw.writeStartElement("ancestorname");

                xmlsw.writeCharacters(APIUtils.toString(model.getAncestorname()));

                xmlsw.writeEndElement();
            }

        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Writes the same elements, in the same order and with the same null rules as
     * writeToXMLStream, but builds them from StaxUtils event objects.
     */
    public static void writeToXMLEvent(GetEntryPathResponse model, XMLEventWriter xmlew)
            throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("getentrypath"));

        {

            StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());



            if (model.getLogmessage() != null) {

                StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
            }



            if (model.getScrip() != null) {

                StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
            }



            if (model.getAncestorid() != null) {

                StaxUtils.writeElementAndContent(xmlew, "ancestorid", model.getAncestorid());
            }



            if (model.getAncestorname() != null) {

                StaxUtils.writeElementAndContent(xmlew, "ancestorname", model.getAncestorname());
            }

        }

        xmlew.add(StaxUtils.createEndElement("getentrypath"));

        xmlew.add(StaxUtils.createEndDocument());

    }

    /**
     * Holds the response parsed by readFromXMLEvent; getResponse returns null until that method
     * has run.
     */
    public static class GetEntryPathResponseStaxResponse extends HttpClienletStaxResponse {

        GetEntryPathResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

            rsp = GetEntryPathResponseStaxUtil.readFromXMLEvent(xmler);

        }

        public GetEntryPathResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Wraps a finished model so it can be written through either StAX writer interface. It keeps a
     * reference to the model, so changes made after wrapping still show in the output.
     */
    public static class GetEntryPathResponseStaxModel implements StaxResponseModel,
            StaxEventResponseModel {

        private GetEntryPathResponse model;

        public GetEntryPathResponseStaxModel(GetEntryPathResponse model) {

            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetEntryPathResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetEntryPathResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
