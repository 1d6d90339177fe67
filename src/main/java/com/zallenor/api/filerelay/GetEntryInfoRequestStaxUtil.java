/*
 * Reads and writes a GetEntryInfoRequest as XML under a getentryinfo root with StAX.
 * readFromXMLEvent pulls events until the closing root tag and builds the request from the text of
 * the token, scrip, userid, isfolder and entryid elements. writeToXMLStream and writeToXMLEvent
 * emit the same element order through a stream writer or an event writer, leaving out null fields.
 * GetEntryInfoRequestStaxRequest sends a request on the client side with these writers, and
 * GetEntryInfoRequestStaxModel reads one on the receiving side.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetEntryInfoRequestStaxUtil implements XMLStreamConstants {

    public static GetEntryInfoRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
        // These start values match the GetEntryInfoRequest field defaults, so an absent or empty
        // element leaves the same value a new request would have.
        String _temptoken = null;
        String _tempscrip = "system.new";
        String _tempuserid = null;
        boolean _tempisfolder = false;
        Long _tempentryid = null;
        while (xmler.hasNext()) {
            final XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                final String name = e.asStartElement().getName().getLocalPart();
                // Each branch reads the single event after the start tag. If that event is not
                // text, as with an empty element, the default stays. Names are matched by local
                // part only, and a repeated element overwrites the earlier value.
                if ("token".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("isfolder".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisfolder = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("entryid".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text that is not a whole number, such as "12a", makes Long.parseLong
                        // throw NumberFormatException, which ends the read with no request
                        // returned.
                        _tempentryid = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if( e.getEventType() == END_ELEMENT){
                // Only the closing getentryinfo tag ends the loop; other end tags, including those
                // of the child elements, are passed over.
                if ("getentryinfo".equals(e.asEndElement().getName().getLocalPart())){
                    break;
                }
            }
        }
        return new GetEntryInfoRequest(_temptoken, _tempscrip, _tempuserid, _tempisfolder, _tempentryid);
    }

    public static void writeToXMLStream(final GetEntryInfoRequest model, final XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getentryinfo");
        // Null fields are left out rather than written empty. A request with a null scrip is
        // written without a scrip element and read back with scrip "system.new", not null.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString( model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        // isfolder is a primitive, so it is always written, as false when never set.
        xmlsw.writeStartElement("isfolder");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
        xmlsw.writeEndElement();
        if (model.getEntryid() != null) {
            xmlsw.writeStartElement("entryid");
            xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final GetEntryInfoRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getentryinfo"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        StaxUtils.writeElementAndContent(xmlew, "isfolder", Boolean.valueOf(model.getIsfolder()));
        if (model.getEntryid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
        }
        xmlew.add(StaxUtils.createEndElement("getentryinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side adapter for one request; each send path writes a whole document, including start
     * and end markers, so it cannot be embedded in another element.
     */
    public static class GetEntryInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
        GetEntryInfoRequest req;

        public GetEntryInfoRequestStaxRequest(GetEntryInfoRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetEntryInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetEntryInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Receiving-side holder; model stays null until readXMLEvent has run.
     */
    public static class GetEntryInfoRequestStaxModel implements StaxRequestModel{
        private GetEntryInfoRequest model;

        public GetEntryInfoRequestStaxModel() {
        }

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
           model = GetEntryInfoRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetEntryInfoRequest getModel(){
            return model;
        }
    }

}
