/*
 * Converts GetShareTokenResponse to and from XML with root element aaa, which holds a status
 * element and one optional element per string field. The reader scans StAX events, copies the text
 * that follows each recognised start tag into a local, and builds the response once the root
 * closes. Two writers, one for XMLStreamWriter and one for XMLEventWriter, emit the same layout:
 * status every time, and every other element only when its field is non-null. The nested classes
 * adapt these static methods to the HTTP client response interface and to the response-model
 * interfaces used for writing.
 */
package com.zallenor.api.servicegateway;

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

public class GetShareTokenResponseStaxUtil implements XMLStreamConstants {

    public static GetShareTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Locals start at the same defaults as a fresh GetShareTokenResponse, so any element
        // missing from the input leaves status 0 and that string null, which matches what the
        // writers omit.
        int _tempstatus = 0;
        String _temptoken = null;
        String _tempinforelay = null;
        String _tempfilerelay = null;
        String _temprssrelay = null;
        String _tempcontentrelay = null;
        String _tempwebrelay = null;
        String _tempchameleondb = null;
        String _tempmediarelay = null;
        String _tempsearchserver = null;
        String _tempjobrelay = null;
        String _tempcoralfacade = null;
        // The loop ends at the end of the stream or at the closing root tag; elements may arrive
        // in any order, and a repeated element overwrites the earlier value.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each branch needs the following event, so hasNext guards against a stream ending
                // right after the start tag; names are compared by local part only, so a nested or
                // prefixed element with the same name is taken too.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // For an empty element such as an empty status tag, the next event is its end
                    // tag rather than text, so the default is kept.
                    if (next.isCharacters()) {
                        // parseInt does not trim: text 7 gives 7, but text ' 7' or 'abc' throws
                        // NumberFormatException out of this method, and no response is built.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text is stored exactly as received, surrounding whitespace included.
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("inforelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempinforelay = next.asCharacters().getData();
                    }
                } else if ("filerelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfilerelay = next.asCharacters().getData();
                    }
                } else if ("rssrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprssrelay = next.asCharacters().getData();
                    }
                } else if ("contentrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcontentrelay = next.asCharacters().getData();
                    }
                } else if ("webrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempwebrelay = next.asCharacters().getData();
                    }
                } else if ("chameleondb".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempchameleondb = next.asCharacters().getData();
                    }
                } else if ("mediarelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmediarelay = next.asCharacters().getData();
                    }
                } else if ("searchserver".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsearchserver = next.asCharacters().getData();
                    }
                } else if ("jobrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempjobrelay = next.asCharacters().getData();
                    }
                } else if ("coralfacade".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcoralfacade = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                // This root name has to match the one both writers use; the loop stops at its end
                // tag and leaves the reader positioned just after it.
                if ("aaa".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // Arguments follow the constructor's parameter order field by field; because eleven
        // Strings sit in a row, reordering them here would silently swap values.
        return new GetShareTokenResponse(_tempstatus, _temptoken, _tempinforelay, _tempfilerelay, _temprssrelay, _tempcontentrelay, _tempwebrelay, _tempchameleondb, _tempmediarelay, _tempsearchserver, _tempjobrelay, _tempcoralfacade);
    }

    public static void writeToXMLStream(GetShareTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Each call writes a full document with its declaration, so one writer carries one
        // response.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("aaa");
        xmlsw.writeStartElement("status");
        // Status is boxed for APIUtils.toString and written even when it is 0, unlike the string
        // fields.
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        // Null strings are skipped rather than written empty. An empty string, however, is written
        // as an empty element, and the reader sees its end tag instead of text, so it comes back
        // as null.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getInforelay() != null) {
            xmlsw.writeStartElement("inforelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getInforelay()));
            xmlsw.writeEndElement();
        }
        if (model.getFilerelay() != null) {
            xmlsw.writeStartElement("filerelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilerelay()));
            xmlsw.writeEndElement();
        }
        if (model.getRssrelay() != null) {
            xmlsw.writeStartElement("rssrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getRssrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getContentrelay() != null) {
            xmlsw.writeStartElement("contentrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getContentrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getWebrelay() != null) {
            xmlsw.writeStartElement("webrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getWebrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getChameleondb() != null) {
            xmlsw.writeStartElement("chameleondb");
            xmlsw.writeCharacters(APIUtils.toString(model.getChameleondb()));
            xmlsw.writeEndElement();
        }
        if (model.getMediarelay() != null) {
            xmlsw.writeStartElement("mediarelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getMediarelay()));
            xmlsw.writeEndElement();
        }
        if (model.getSearchserver() != null) {
            xmlsw.writeStartElement("searchserver");
            xmlsw.writeCharacters(APIUtils.toString(model.getSearchserver()));
            xmlsw.writeEndElement();
        }
        if (model.getJobrelay() != null) {
            xmlsw.writeStartElement("jobrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getJobrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getCoralfacade() != null) {
            xmlsw.writeStartElement("coralfacade");
            xmlsw.writeCharacters(APIUtils.toString(model.getCoralfacade()));
            xmlsw.writeEndElement();
        }
        // Closes the aaa root; children go out in field order, though the reader does not depend
        // on that order.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetShareTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // Event-based counterpart of writeToXMLStream, with the same elements, the same order and
        // the same null checks, so output from either writer reads back to the same values.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("aaa"));
        // Status again goes out unconditionally, boxed for the helper.
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getInforelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "inforelay", model.getInforelay());
        }
        if (model.getFilerelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "filerelay", model.getFilerelay());
        }
        if (model.getRssrelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "rssrelay", model.getRssrelay());
        }
        if (model.getContentrelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "contentrelay", model.getContentrelay());
        }
        if (model.getWebrelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "webrelay", model.getWebrelay());
        }
        if (model.getChameleondb() != null) {
            StaxUtils.writeElementAndContent(xmlew, "chameleondb", model.getChameleondb());
        }
        if (model.getMediarelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "mediarelay", model.getMediarelay());
        }
        if (model.getSearchserver() != null) {
            StaxUtils.writeElementAndContent(xmlew, "searchserver", model.getSearchserver());
        }
        if (model.getJobrelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "jobrelay", model.getJobrelay());
        }
        if (model.getCoralfacade() != null) {
            StaxUtils.writeElementAndContent(xmlew, "coralfacade", model.getCoralfacade());
        }
        xmlew.add(StaxUtils.createEndElement("aaa"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetShareTokenResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until the client side calls readFromXMLEvent; getResponse returns the last parsed
         * value.
         */
        GetShareTokenResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetShareTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetShareTokenResponse getResponse() {
            return rsp;
        }
    }

    public static class GetShareTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        /**
         * Set once in the constructor; each write serializes this same instance, so changes made
         * to it between writes appear in the later output.
         */
        private GetShareTokenResponse model;

        public GetShareTokenResponseStaxModel(GetShareTokenResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetShareTokenResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetShareTokenResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
