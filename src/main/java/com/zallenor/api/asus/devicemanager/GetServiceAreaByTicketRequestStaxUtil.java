/*
 * Maps a GetServiceAreaByTicketRequest to and from XML with a getservicearea root that holds one
 * optional userticket child. readFromXMLEvent collects the userticket text until the closing
 * getservicearea tag, and the two write methods emit the same layout through the StAX cursor and
 * event writers. The nested request class hands a request to the HTTP client's writers. The nested
 * model class parses an incoming request and keeps it for getModel. The response mapper uses the
 * same getservicearea root name, so the root element alone does not tell a request from a
 * response.
 */
package com.zallenor.api.asus.devicemanager;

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

public class GetServiceAreaByTicketRequestStaxUtil implements XMLStreamConstants {
    /**
     * Only the character event directly after <userticket> is taken. An empty element leaves the
     * value null, and a later userticket element replaces an earlier one. Without a closing
     * getservicearea tag, the loop reads until the reader is exhausted.
     */
    public static GetServiceAreaByTicketRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserticket=null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The extra nextEvent is guarded by hasNext. If the consumed event is the
                // userticket end tag, it is simply dropped, since only the root end tag matters.
                if ("userticket".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {_tempuserticket = e.asCharacters().getData();}
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // The loop ends at the first getservicearea end tag, which leaves later events for
                // the caller.
                if ("getservicearea".equals(name)) {
                    break;
                }
            }
        }

        GetServiceAreaByTicketRequest ret = new GetServiceAreaByTicketRequest(_tempuserticket);

        return ret;
    }
    
    /**
     * A null userticket produces an empty getservicearea root. That document reads back as a
     * request whose userticket is null.
     */
    public static void writeToXMLStream(GetServiceAreaByTicketRequest model,
            XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getservicearea");
        if (model.getUserticket() != null) {
            xmlsw.writeStartElement("userticket");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    /**
     * Gives the same output as writeToXMLStream, built from event objects instead of cursor calls.
     */
    public static void writeToXMLEvent(GetServiceAreaByTicketRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getservicearea"));

        if (model.getUserticket() != null) {StaxUtils.writeElementAndContent(xmlew, "userticket", model.getUserticket());
        }

        xmlew.add(StaxUtils.createEndElement("getservicearea"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Keeps the request given at construction and serialises it again on every write call, through
     * whichever writer the client supplies.
     */
    public static class GetServiceAreaByTicketRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        GetServiceAreaByTicketRequest req;

        public GetServiceAreaByTicketRequestStaxRequest(GetServiceAreaByTicketRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetServiceAreaByTicketRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetServiceAreaByTicketRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * model stays null until readXMLEvent has parsed a request. Each later call replaces it with a
     * new object.
     */
    public static class GetServiceAreaByTicketRequestStaxModel implements StaxRequestModel {
        private GetServiceAreaByTicketRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetServiceAreaByTicketRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetServiceAreaByTicketRequest getModel() {
            return model;
        }
    }
}
