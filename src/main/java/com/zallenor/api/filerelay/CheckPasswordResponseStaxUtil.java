/*
 * Reads and writes a CheckPasswordResponse as XML rooted at "checkpassword", with status and
 * ifpassword children. The reader parses the text after each known start tag as an int until the
 * closing root. Both writers always emit both children, since the fields are primitives. The
 * nested classes wrap a model for writing and receive a parsed response for getResponse.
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

public class CheckPasswordResponseStaxUtil implements XMLStreamConstants {

    /**
     * A missing or empty element leaves its value at 0, so an absent ifpassword cannot be told
     * apart from an explicit 0. Only the first event after each start tag is examined.
     */
    public static CheckPasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        int _tempifpassword = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Non-numeric or whitespace-padded text makes parseInt throw
                        // NumberFormatException, which propagates out of this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("ifpassword".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempifpassword = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "checkpassword".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new CheckPasswordResponse(_tempstatus, _tempifpassword);
    }

    /**
     * There are no null checks here: both ints are always written, so the document always has both
     * children. For example, a default model gives status 0 and ifpassword 0.
     */
    public static void writeToXMLStream(CheckPasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("checkpassword");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("ifpassword");
        xmlsw.writeCharacters(APIUtils.toString(model.getIfpassword()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Emits the same two elements in the same order as writeToXMLStream, through the event API.
     */
    public static void writeToXMLEvent(CheckPasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checkpassword"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "ifpassword", model.getIfpassword());
        xmlew.add(StaxUtils.createEndElement("checkpassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps a model so either writer interface can emit it.
     */
    public static class CheckPasswordResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private CheckPasswordResponse model;

        public CheckPasswordResponseStaxModel(CheckPasswordResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            CheckPasswordResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            CheckPasswordResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * rsp is null until readFromXMLEvent has run, so getResponse returns null before that.
     */
    public static class CheckPasswordResponseStaxResponse extends HttpClienletStaxResponse {

        CheckPasswordResponse rsp;

        public CheckPasswordResponseStaxResponse() {
        }

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = CheckPasswordResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public CheckPasswordResponse getResponse() {
            return rsp;
        }
    }
}
