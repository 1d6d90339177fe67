/*
 * Converts a ComparePasswordResponse to and from a comparepassword XML document that holds a
 * single status element. The client-side wrapper uses readFromXMLEvent to parse a reply. The two
 * writers, reached through the model wrapper, produce that reply on the serving side.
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

public class ComparePasswordResponseStaxUtil implements XMLStreamConstants {
    /**
     * Scans until the closing comparepassword tag and takes only the character event directly
     * after a status start tag. A missing or empty status leaves 0, so a reply with no status
     * reads the same as status 0. Non-numeric status text makes parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public static ComparePasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;

      S_READLOOP:
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("comparepassword".equals(e.asEndElement().getName().getLocalPart())) {
                    break S_READLOOP;
                }
            }
        }

        return new ComparePasswordResponse(_tempstatus);
    }

    /**
     * Status is a primitive and so is always written. For example, status 3 gives
     * <comparepassword><status>3</status></comparepassword> after the declaration.
     */
    public static void writeToXMLStream(ComparePasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("comparepassword");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ComparePasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("comparepassword"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("comparepassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getResponse returns null until the client has called readFromXMLEvent on this wrapper.
     */
    public static class ComparePasswordResponseStaxResponse extends HttpClienletStaxResponse {
        ComparePasswordResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ComparePasswordResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ComparePasswordResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Wraps an existing response for writing. Each call to writeXMLStream or writeXMLEvent emits a
     * full document, declaration included.
     */
    public static class ComparePasswordResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private ComparePasswordResponse model;

        public ComparePasswordResponseStaxModel(ComparePasswordResponse model) {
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
}
