/*
 * Converts a GetPersonalSystemFolderRequest to and from XML whose root element is
 * getpersonalsystemfolder, with optional token, scrip, userid and rawfoldername children. Reading
 * walks StAX events until that root's end tag. The two writers produce the same layout, one
 * through a stream writer and one through an event writer, and leave out null fields. The nested
 * model runs the reader for an incoming request, and the nested request object holds a request and
 * hands it to the writers when it is sent.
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

public class GetPersonalSystemFolderRequestStaxUtil implements XMLStreamConstants {

    public static GetPersonalSystemFolderRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Defaults for absent elements: scrip falls back to "system.new", so a document with no
        // scrip child still yields that value, while the other fields stay null.
        String _temptoken = null;
        String _tempscrip = "system.new";
        String _tempuserid = null;
        String _temprawfoldername = null;
        // The loop stops at the root's end tag or when the reader runs dry, so a truncated
        // document still returns whatever fields were collected.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the event right after the start tag is looked at; an empty element such as
                // <token/> gives END_ELEMENT there, which is consumed and leaves the field at its
                // default. Unknown elements are ignored, but their children are still scanned.
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("rawfoldername".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprawfoldername = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Matches on local name only, so a prefixed root such as
                // ns:getpersonalsystemfolder also ends the loop.
                if ("getpersonalsystemfolder".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetPersonalSystemFolderRequest(_temptoken, _tempscrip, _tempuserid, _temprawfoldername);
    }

    public static void writeToXMLStream(GetPersonalSystemFolderRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getpersonalsystemfolder");

        // A null field is left out entirely, so on reading it back a null scrip becomes
        // "system.new" rather than null.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getRawfoldername() != null) {
            xmlsw.writeStartElement("rawfoldername");
            xmlsw.writeCharacters(APIUtils.toString(model.getRawfoldername()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Emits the same elements in the same order as writeToXMLStream; changes to names or order
     * must be made in both writers and in the reader.
     */
    public static void writeToXMLEvent(GetPersonalSystemFolderRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getpersonalsystemfolder"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getRawfoldername() != null) {
            StaxUtils.writeElementAndContent(xmlew, "rawfoldername", model.getRawfoldername());
        }
        xmlew.add(StaxUtils.createEndElement("getpersonalsystemfolder"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has been called.
     */
    public static class GetPersonalSystemFolderRequestStaxModel implements StaxRequestModel {

        private GetPersonalSystemFolderRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = GetPersonalSystemFolderRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetPersonalSystemFolderRequest getModel() {
            return model;
        }
    }

    /**
     * The request is held as given and is serialized only when one of the two send paths runs.
     */
    public static class GetPersonalSystemFolderRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        GetPersonalSystemFolderRequest req;

        public GetPersonalSystemFolderRequestStaxRequest(GetPersonalSystemFolderRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetPersonalSystemFolderRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetPersonalSystemFolderRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }
    }
}
