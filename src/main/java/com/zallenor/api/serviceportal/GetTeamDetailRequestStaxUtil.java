/*
 * Maps GetTeamDetailRequest to and from XML rooted at getteamdetail, with an optional userid
 * element. The two writers serve the sending side through GetTeamDetailRequestStaxRequest.
 * readFromXMLEvent serves the receiving side through GetTeamDetailRequestStaxModel, so both ends
 * agree on one layout.
 */
package com.zallenor.api.serviceportal;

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

public class GetTeamDetailRequestStaxUtil implements XMLStreamConstants {

    /**
     * Takes userid as the text right after its start tag; a missing userid element, or one with no
     * text, leaves null. Matching is by local name only, and a repeated userid keeps the last
     * value. Reading stops at the getteamdetail end tag or at end of input.
     */
    public static GetTeamDetailRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "getteamdetail".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new GetTeamDetailRequest(_tempuserid);
    }

    /**
     * A null userid is left out rather than written as an element, so readFromXMLEvent rebuilds it
     * as null. The declaration and document end are written too, making this a complete document.
     */
    public static void writeToXMLStream(GetTeamDetailRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getteamdetail");
            if (model.getUserid() != null) {
                xmlsw.writeStartElement("userid");
                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                xmlsw.writeEndElement();
            }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer form of writeToXMLStream, with the same rule for a null userid.
     */
    public static void writeToXMLEvent(GetTeamDetailRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getteamdetail"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("getteamdetail"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one request for sending and offers it through both the cursor writer API and the event
     * writer API.
     */
    public static class GetTeamDetailRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        GetTeamDetailRequest req;

        public GetTeamDetailRequestStaxRequest(GetTeamDetailRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetTeamDetailRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetTeamDetailRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }

    }

    /**
     * model stays null until readXMLEvent runs, so read first and then call getModel.
     */
    public static class GetTeamDetailRequestStaxModel implements StaxRequestModel {

        private GetTeamDetailRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetTeamDetailRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetTeamDetailRequest getModel() {
            return model;
        }

    }

}
