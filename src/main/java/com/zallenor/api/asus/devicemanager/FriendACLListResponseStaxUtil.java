/*
 * Converts a FriendACLListResponse to and from XML rooted at friendacl_list, the same root name
 * the request uses. The reader walks StAX events until that root closes or input ends, collecting
 * status, every cusid and time. There are two writers, one over an XMLStreamWriter and one over an
 * XMLEventWriter. Both emit status first, then one cusid element per list entry, then time if it
 * is non-null. The nested model class wraps a response for writing, and the nested response class
 * fills itself from the static reader.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FriendACLListResponseStaxUtil implements XMLStreamConstants {

    /**
     * Each cusid element appends to the list in document order, so
     * <cusid>a</cusid><cusid>b</cusid> yields [a, b], while status and time keep the last value
     * seen. The list is created up front, so the result always has a non-null list, which is empty
     * when no cusid appears. Status defaults to 0 when absent, and non-numeric status text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static FriendACLListResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        ArrayList<String> _tempcusid = new ArrayList<String>();
        String _temptime = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("cusid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcusid.add(next.asCharacters().getData());
                    }
                } else if ("time".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptime = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "friendacl_list".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new FriendACLListResponse(_tempstatus, _tempcusid, _temptime);
    }

    /**
     * Status is always written. A null cusid list writes no cusid elements, and that reads back as
     * an empty list rather than null.
     */
    public static void writeToXMLStream(FriendACLListResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("friendacl_list");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        if (model.getCusid() != null) {
            for (String value : model.getCusid()) {
                xmlsw.writeStartElement("cusid");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }

        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(FriendACLListResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("friendacl_list"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        if (model.getCusid() != null) {
            for (String value : model.getCusid()) {
                StaxUtils.writeElementAndContent(xmlew, "cusid", value);
            }
        }

        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        xmlew.add(StaxUtils.createEndElement("friendacl_list"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one response without copying it, for callers that ask it to write itself by stream or
     * by event.
     */
    public static class FriendACLListResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private FriendACLListResponse model;

        public FriendACLListResponseStaxModel(FriendACLListResponse model) {
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FriendACLListResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FriendACLListResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * rsp is null until readFromXMLEvent runs; after that, getResponse returns the parsed
     * response.
     */
    public static class FriendACLListResponseStaxResponse extends HttpClienletStaxResponse {

        FriendACLListResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = FriendACLListResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public FriendACLListResponse getResponse() {
            return rsp;
        }
    }
}
