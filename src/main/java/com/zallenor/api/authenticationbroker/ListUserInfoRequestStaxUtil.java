/*
 * Converts a ListUserInfoRequest to and from a listuserinfo element containing zero or more
 * account children, each holding one long id. The reader collects the ids in document order until
 * listuserinfo closes. The two writers emit one account element per list entry. The nested
 * adapters connect these methods to the HTTP layer: one reads incoming requests into a model, and
 * the other wraps an outgoing request.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ListUserInfoRequestStaxUtil implements XMLStreamConstants {
    /**
     * Every account element with text adds one Long, keeping document order and any duplicates.
     * For example, <account>7</account><account>7</account> gives [7, 7]. Long.parseLong throws
     * NumberFormatException on text that is not numeric.
     */
    public static ListUserInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        ArrayList<Long> _tempaccount = new ArrayList<Long>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("account".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempaccount.add(Long.parseLong(next.asCharacters().getData()));
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("listuserinfo".equals(name)) {
                    break; // end of node
                }
            }
        }

        // The returned list is never null; with no account elements it is empty.
        return new ListUserInfoRequest(_tempaccount);
    }

    /**
     * A null list and an empty list both produce a bare listuserinfo element, and that element
     * reads back as an empty list rather than null.
     */
    public static void writeToXMLStream(ListUserInfoRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("listuserinfo");
        if (model.getAccount() != null) {
            for (Long value : model.getAccount()) {
                xmlsw.writeStartElement("account");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ListUserInfoRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listuserinfo"));

        if (model.getAccount() != null) {
            for (Long value : model.getAccount()) {
                StaxUtils.writeElementAndContent(xmlew, "account", value);
            }
        }

        xmlew.add(StaxUtils.createEndElement("listuserinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * The model is null until readXMLEvent has filled it.
     */
    public static class ListUserInfoRequestStaxModel implements StaxRequestModel {
        private ListUserInfoRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = ListUserInfoRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ListUserInfoRequest getModel() {
            return model;
        }
    }

    /**
     * Wraps the request given to the constructor; both send paths delegate to the static writers,
     * so the output is identical.
     */
    public static class ListUserInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        ListUserInfoRequest req;

        public ListUserInfoRequestStaxRequest(ListUserInfoRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ListUserInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ListUserInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
