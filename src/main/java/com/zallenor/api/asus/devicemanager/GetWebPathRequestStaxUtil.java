/*
 * Maps a GetWebPathRequest to and from XML with a getwebpath root whose cusid, userticket and url
 * children are each optional. readFromXMLEvent gathers the child texts until the closing
 * getwebpath tag and then constructs the request. The two write methods emit the same child order
 * through the StAX cursor and event writers. The nested request class passes a request to the HTTP
 * client's writers, and the nested model class parses an incoming request and keeps it for
 * getModel.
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

public class GetWebPathRequestStaxUtil implements XMLStreamConstants {
    /**
     * After a recognised start tag, exactly one more event is read and kept only if it is
     * character data. An empty child stays null, unknown elements are skipped, and a repeated
     * child keeps its last value. If the closing getwebpath tag never comes, the loop reads until
     * the reader is exhausted.
     */
    public static GetWebPathRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Any child that is missing leaves its value null in the built request.
        String _tempcusid=null;
        String _tempuserticket=null;
        String _tempurl=null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext guard keeps nextEvent from being called past the end. A consumed end
                // tag of the child is dropped without effect, because only getwebpath ends the
                // loop.
                if ("cusid".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {_tempcusid = e.asCharacters().getData();}
                } else if ("userticket".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {_tempuserticket = e.asCharacters().getData();}
                } else if ("url".equals(name) && xmler.hasNext()) {
                    e = xmler.nextEvent();
                    if (e.isCharacters()) {_tempurl = e.asCharacters().getData();}
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Breaking at the root end tag leaves later events in the reader for the caller.
                if ("getwebpath".equals(name)) {
                    break;
                }
            }
        }

        GetWebPathRequest ret = new GetWebPathRequest(_tempcusid, _tempuserticket, _tempurl);

        return ret;
    }
    
    /**
     * Writes the declaration, the getwebpath root, and then cusid, userticket and url in that
     * order. Each child is written only when its value is non-null.
     */
    public static void writeToXMLStream(GetWebPathRequest model,
            XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getwebpath");
        // A null field is left out entirely rather than written as an empty element, so reading
        // the document back yields null again.
        if (model.getCusid() != null) {
            xmlsw.writeStartElement("cusid");
            xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
            xmlsw.writeEndElement();
        }
        if (model.getUserticket() != null) {
            xmlsw.writeStartElement("userticket");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
            xmlsw.writeEndElement();
        }
        if (model.getUrl() != null) {
            xmlsw.writeStartElement("url");
            xmlsw.writeCharacters(APIUtils.toString(model.getUrl()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();

        xmlsw.writeEndDocument();
    }

    /**
     * Same element order and null checks as writeToXMLStream, expressed as event objects.
     */
    public static void writeToXMLEvent(GetWebPathRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getwebpath"));

        if (model.getCusid() != null) {StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
        }

        if (model.getUserticket() != null) {StaxUtils.writeElementAndContent(xmlew, "userticket", model.getUserticket());
        }

        if (model.getUrl() != null) {StaxUtils.writeElementAndContent(xmlew, "url", model.getUrl());
        }

        xmlew.add(StaxUtils.createEndElement("getwebpath"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Keeps the request from the constructor and serialises it on every call of either write
     * method.
     */
    public static class GetWebPathRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        GetWebPathRequest req;

        public GetWebPathRequestStaxRequest(GetWebPathRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetWebPathRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetWebPathRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * model remains null until readXMLEvent has parsed a request. Each later call replaces it.
     */
    public static class GetWebPathRequestStaxModel implements StaxRequestModel {
        private GetWebPathRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetWebPathRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetWebPathRequest getModel() {
            return model;
        }
    }
}
