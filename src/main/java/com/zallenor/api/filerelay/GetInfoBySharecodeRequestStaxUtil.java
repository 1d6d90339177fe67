/*
 * Moves a GetInfoBySharecodeRequest to and from XML whose root element is getinfobysharecode, with
 * token, userid and sharecode as optional text children. readFromXMLEvent rebuilds the request
 * from a StAX event reader. writeToXMLStream and writeToXMLEvent produce the same document,
 * through a cursor writer and an event writer respectively. GetInfoBySharecodeRequestStaxModel is
 * the reading side and holds the request it parsed. GetInfoBySharecodeRequestStaxRequest is the
 * sending side and wraps a request so the client can write it either way.
 */
package com.zallenor.api.filerelay;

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

@SuppressWarnings("all")
public class GetInfoBySharecodeRequestStaxUtil implements XMLStreamConstants {
    /**
     * Reads events until the closing getinfobysharecode tag or the end of the reader, matching
     * children by local name at any depth and in any order. Only the one event right after a start
     * tag is taken, and only if it is character data. An empty <token/> therefore leaves token
     * null, the same as a missing one, and a repeated element keeps its last value. Unrecognised
     * elements are passed over without error.
     */
    public static GetInfoBySharecodeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempuserid = null;
        String _tempsharecode = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("sharecode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsharecode = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "getinfobysharecode".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new GetInfoBySharecodeRequest(_temptoken, _tempuserid, _tempsharecode);
    }

    /**
     * Every field is optional: a null getter writes no element at all. A request with all three
     * fields null becomes an empty getinfobysharecode element inside a full document with an XML
     * declaration.
     */
    public static void writeToXMLStream(GetInfoBySharecodeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getinfobysharecode");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getSharecode() != null) {
            xmlsw.writeStartElement("sharecode");
            xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same output as writeToXMLStream, but built from events; both methods must list
     * the same fields in the same order.
     */
    public static void writeToXMLEvent(GetInfoBySharecodeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getinfobysharecode"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token",model.getToken());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid",model.getUserid());
        }
        if (model.getSharecode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sharecode",model.getSharecode());
        }
        xmlew.add(StaxUtils.createEndElement("getinfobysharecode"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has run, and each later call to readXMLEvent
     * replaces the held request.
     */
    public static class GetInfoBySharecodeRequestStaxModel implements StaxRequestModel {
        private GetInfoBySharecodeRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetInfoBySharecodeRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetInfoBySharecodeRequest getModel() {
            return model;
        }
    }

    /**
     * Holds the request passed at construction. sendToXMLStream and writeToXMLEvent each serialise
     * it afresh, so changes made to that same request object after construction show up in what is
     * sent.
     */
    public static class GetInfoBySharecodeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        GetInfoBySharecodeRequest req;

        public GetInfoBySharecodeRequestStaxRequest(GetInfoBySharecodeRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetInfoBySharecodeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetInfoBySharecodeRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
