/*
 * Converts GetPersonalSystemFolderResponse to and from XML under a getpersonalsystemfolder root,
 * the same root name the request uses. The reader parses status as an int and folderid as a long.
 * Both writers always emit status and folderid but emit scrip only when it is non-null. The nested
 * model wraps a response for writing, and the nested response reads an incoming reply and exposes
 * it through getResponse.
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

public class GetPersonalSystemFolderResponseStaxUtil implements XMLStreamConstants {

    public static GetPersonalSystemFolderResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults match the response class's field defaults, so a missing element gives
        // status 0, scrip null or folderid -999.
        int _tempstatus = 0;
        String _tempscrip = null;
        long _tempfolderid = -999L;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws the unchecked NumberFormatException, not
                        // XMLStreamException, on text it cannot parse, for example " 1" with a
                        // space or "2147483648", which is past int range.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("folderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong behaves the same way; the text "-999" parses back to the
                        // same value as the default.
                        _tempfolderid = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // The request uses the same root name, so this end tag alone does not show whether
                // a request or a response was read.
                if ("getpersonalsystemfolder".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetPersonalSystemFolderResponse(_tempstatus, _tempscrip, _tempfolderid);
    }

    public static void writeToXMLStream(GetPersonalSystemFolderResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getpersonalsystemfolder");

        // Status and folderid are primitives and are always written, so an unset folderid goes out
        // as -999 and reads back as -999.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("folderid");
        xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetPersonalSystemFolderResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getpersonalsystemfolder"));
        // Element order must stay in step with writeToXMLStream and the reader.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        xmlew.add(StaxUtils.createEndElement("getpersonalsystemfolder"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetPersonalSystemFolderResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private GetPersonalSystemFolderResponse model;

        /**
         * The wrapped model is only used at write time, so a null here fails later, on
         * model.getStatus().
         */
        public GetPersonalSystemFolderResponseStaxModel(GetPersonalSystemFolderResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetPersonalSystemFolderResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetPersonalSystemFolderResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }
    }

    /**
     * getResponse returns null until readFromXMLEvent has been called.
     */
    public static class GetPersonalSystemFolderResponseStaxResponse extends HttpClienletStaxResponse {

        GetPersonalSystemFolderResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = GetPersonalSystemFolderResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetPersonalSystemFolderResponse getResponse() {
            return this.rsp;
        }
    }
}
