/*
 * Maps AddAgentResponse to and from XML with a root element named addagent, the same root name the
 * request document uses, that holds one status element. readFromXMLEvent parses the document, and
 * the two write methods emit it through a cursor-style or event-style writer. The nested classes
 * either wrap a model for writing or keep the model parsed from a reply.
 */
package com.zallenor.api.projectspace;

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

public class AddAgentResponseStaxUtil implements XMLStreamConstants {
    /**
     * Reads until </addagent> or the end of input, taking the text event right after a status
     * start tag. With no status element, or an empty one, the result has status 0. Example:
     * <addagent><status>1</status></addagent> gives status 1.
     */
    public static AddAgentResponse readFromXMLEvent(XMLEventReader xmler) throws
        XMLStreamException {
        int _tempstatus = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Throws NumberFormatException when the status text is not a plain integer
                        // within int range.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT &&
                       "addagent".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new AddAgentResponse(_tempstatus);
    }

    public static void writeToXMLStream(AddAgentResponse model, XMLStreamWriter xmlsw) throws
        XMLStreamException {
        // Status is written unconditionally, so every document this produces carries it.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("addagent");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(AddAgentResponse model, XMLEventWriter xmlew) throws
        XMLStreamException {
        // Does not flush xmlew, so buffered output stays in the writer until the caller flushes or
        // closes it.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("addagent"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("addagent"));
        xmlew.add(StaxUtils.createEndDocument());

    }

    public static class AddAgentResponseStaxModel implements StaxResponseModel,
                                                             StaxEventResponseModel {
        /**
         * Stored by reference, so changes made to the response before writing appear in the
         * output.
         */
        private AddAgentResponse model;

        public AddAgentResponseStaxModel(AddAgentResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }

    public static class AddAgentResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent runs, so getResponse returns null before a reply has been
         * read.
         */
        AddAgentResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = AddAgentResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public AddAgentResponse getResponse() {
            return rsp;
        }
    }

}
