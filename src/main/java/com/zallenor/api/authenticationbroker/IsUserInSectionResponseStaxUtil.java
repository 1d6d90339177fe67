/*
 * Converts an IsUserInSectionResponse to and from an isuserinsection element with one status
 * child. The reader parses the status as an int, and the two writers always emit it. The nested
 * classes split the work by side: IsUserInSectionResponseStaxModel writes a response it was built
 * with, while IsUserInSectionResponseStaxResponse reads a response off an incoming event stream
 * and exposes it through getResponse.
 */
package com.zallenor.api.authenticationbroker;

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

public class IsUserInSectionResponseStaxUtil implements XMLStreamConstants {
    /**
     * A status element that is absent or empty leaves the result at 0, so that case cannot be told
     * apart from an explicit <status>0</status>. Text such as <status>3</status> yields 3. Text
     * that is not numeric makes Integer.parseInt throw NumberFormatException, which ends the read.
     */
    public static IsUserInSectionResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Only the first character event after the start tag is parsed.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("isuserinsection".equals(name)) {
                    break; // end of node
                }
            }
        }

        return new IsUserInSectionResponse(_tempstatus);
    }

    /**
     * There is no null check because status is a primitive int, so the status element is always
     * present in the output.
     */
    public static void writeToXMLStream(IsUserInSectionResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isuserinsection");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(IsUserInSectionResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("isuserinsection"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("isuserinsection"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Server-side adapter: it holds the response passed to its constructor and writes it through
     * whichever writer the caller supplies.
     */
    public static class IsUserInSectionResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private IsUserInSectionResponse model;

        public IsUserInSectionResponseStaxModel(IsUserInSectionResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            IsUserInSectionResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            IsUserInSectionResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * rsp stays null until readFromXMLEvent has run, so getResponse must be called only after the
     * read.
     */
    public static class IsUserInSectionResponseStaxResponse extends HttpClienletStaxResponse {
        IsUserInSectionResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = IsUserInSectionResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public IsUserInSectionResponse getResponse() {
            return rsp;
        }
    }
}
