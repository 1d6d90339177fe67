/*
 * Converts a GetSSOFlagResponse to and from XML with a getssoflag root holding status, ssoflag and
 * time children, using StAX. readFromXMLEvent pulls events until the closing getssoflag tag,
 * collects the child texts into locals, and builds the response from them at the end.
 * writeToXMLStream and writeToXMLEvent emit the same layout, one through the cursor writer and one
 * through the event writer. The nested classes adapt these static methods to the HTTP client's
 * response type and to the response model interfaces.
 */
package com.zallenor.api.asus.devicemanager;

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

public class GetSSOFlagResponseStaxUtil implements XMLStreamConstants {
    /**
     * Scans from the reader's current position. Each recognised child start tag consumes one more
     * event and keeps it only if it is character data, so an empty element such as <ssoflag/>
     * leaves that value at its default. Unknown elements are passed over, and a repeated element
     * overwrites the earlier value. If no closing getssoflag tag arrives, the loop runs until the
     * reader has no events left.
     */
    public static GetSSOFlagResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These are the values returned for any element that never appears: status 0, and ssoflag
        // and time null.
        int _tempstatus = 0;
        String _tempssoflag = null;
        String _temptime = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check guards the extra nextEvent call. The event consumed may be the
                // child's own end tag, which does no harm because only the getssoflag end tag
                // stops the loop.
                if ("status".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {
                        // Text that is not a plain decimal int, for example "ok" or " 1" with a
                        // leading space, makes Integer.parseInt throw NumberFormatException out of
                        // this method.
                        _tempstatus = Integer.parseInt(e.asCharacters().getData());
                    }
                } else if ("ssoflag".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {
                        _tempssoflag = e.asCharacters().getData();
                    }
                } else if ("time".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {
                        _temptime = e.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Breaking here leaves the reader just past the root end tag, so any events that
                // follow stay unread for the caller.
                if ("getssoflag".equals(name)) {
                    break;
                }
            }
        }

        GetSSOFlagResponse ret = new GetSSOFlagResponse(_tempstatus, _tempssoflag, _temptime);

        return ret;
    }

    /**
     * Writes a whole document: the declaration, the getssoflag root, status always, and ssoflag
     * and time only when non-null. A null field is therefore omitted and reads back as null
     * through readFromXMLEvent.
     */
    public static void writeToXMLStream(GetSSOFlagResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getssoflag");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getSsoflag() != null) {
            xmlsw.writeStartElement("ssoflag");
            xmlsw.writeCharacters(APIUtils.toString(model.getSsoflag()));
            xmlsw.writeEndElement();
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same element order and the same null checks as writeToXMLStream, but builds the
     * output from event objects. Status is passed on as an int.
     */
    public static void writeToXMLEvent(GetSSOFlagResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getssoflag"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        if (model.getSsoflag() != null) {
            StaxUtils.writeElementAndContent(xmlew, "ssoflag", model.getSsoflag());
        }

        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }

        xmlew.add(StaxUtils.createEndElement("getssoflag"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Adapter on the client side. The overridden readFromXMLEvent parses and stores the response,
     * and getResponse returns null until that has happened.
     */
    public static class GetSSOFlagResponseStaxResponse extends HttpClienletStaxResponse {
        GetSSOFlagResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetSSOFlagResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetSSOFlagResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Wraps one response so it can be written through either the stream or the event interface.
     * Both write methods serialise the model object given to the constructor.
     */
    public static class GetSSOFlagResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private GetSSOFlagResponse model;

        public GetSSOFlagResponseStaxModel(GetSSOFlagResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetSSOFlagResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetSSOFlagResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
