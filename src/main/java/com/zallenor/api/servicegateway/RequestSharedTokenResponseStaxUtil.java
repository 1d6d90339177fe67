/*
 * Converts a RequestSharedTokenResponse to and from XML using StAX. readFromXMLEvent pulls events
 * until the end of an element named aaa and builds the response from the child elements it
 * recognises. writeToXMLStream and writeToXMLEvent emit the same layout, one through a cursor
 * writer and one through an event writer. Both writers use the same element order, always write
 * status and skip any other field that is null, so a field left out on write comes back as null on
 * read. The nested response class stores the reader's result for the HTTP client, and the nested
 * model class drives either writer through the response-model interfaces.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.events.XMLEvent;

/**
 * Holds only static conversion methods and two nested adapter classes; nothing is kept between
 * calls apart from the adapter instances' own fields.
 */
public class RequestSharedTokenResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads from wherever the reader is positioned and returns a new response once an end tag
     * named aaa is met or the stream runs out, so it never returns null. Elements are matched by
     * local name only, so namespace prefixes are ignored and a recognised name counts at any
     * depth, not just as a direct child of aaa. When a name appears twice, the later value wins.
     */
    public static com.zallenor.api.servicegateway.RequestSharedTokenResponse readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
        // Stays 0 when no status element carries text, so a missing status and a status of 0 read
        // back the same.
        int _tempstatus = 0;
        // Each string field stays null unless its element is found with text directly after the
        // start tag.
        String _temptoken = null;
        String _tempuserid = null;
        String _tempinforelay = null;
        String _tempfilerelay = null;
        String _temprssrelay = null;
        String _tempcontentrelay = null;
        String _tempwebrelay = null;
        String _tempchameleondb = null;
        String _tempmediarelay = null;
        String _tempsearchserver = null;
        String _tempomnisearch = null;
        String _tempjobrelay = null;
        String _tempcoralfacade = null;
        String _tempmanagerstudio = null;
        String _tempnavigate = null;
        String _tempstarton = null;
        String _tempsps = null;
        String _temptime = null;
        // Unrecognised elements, comments and whitespace between elements fall through both
        // branches and are skipped.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each branch consumes the event right after the start tag. For an empty element
                // such as <status/> that event is the element's own end tag, which is not
                // characters, so the field keeps its default and the end tag is dropped; since it
                // is the child's end tag and not aaa's, the loop carries on normally.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // The text is parsed as is: <status>1</status> gives 1, but surrounding
                        // whitespace or any non-digit makes Integer.parseInt throw
                        // NumberFormatException, and the method then returns no result.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        // The remaining name checks cannot match once status has matched, so
                        // continue only skips needless comparisons.
                        continue;
                    }
                }
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Only the first characters event after the start tag is read; if the
                        // parser reports an element's text as several events, the later ones are
                        // skipped by the outer loop and the field holds only the first part.
                        _temptoken = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("inforelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempinforelay = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("filerelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfilerelay = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("rssrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprssrelay = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("contentrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcontentrelay = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("webrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempwebrelay = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("chameleondb".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempchameleondb = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("mediarelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmediarelay = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("searchserver".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsearchserver = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("omnisearch".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempomnisearch = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("jobrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempjobrelay = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("coralfacade".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcoralfacade = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("managerstudio".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmanagerstudio = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("navigate".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempnavigate = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("starton".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstarton = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("sps".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsps = next.asCharacters().getData();
                        continue;
                    }
                }
                if ("time".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Kept as raw text; unlike status, none of the string fields is parsed or
                        // checked here.
                        _temptime = next.asCharacters().getData();
                        continue;
                    }
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // Only the end of an element named aaa stops the read; the end tags of child
                // elements pass through this branch unchanged.
                String name = e.asEndElement().getName().getLocalPart();
                if ("aaa".equals(name)) {
                    // Breaking here leaves the reader just after the aaa end tag, so a caller can
                    // keep reading any events that follow.
                    break;
                }
            }
        }
        // Values go to the constructor by position and all but status are strings, so the order
        // must match its parameter list exactly. For
        // <aaa><status>1</status><token>abc</token></aaa> the result has status 1, token abc and
        // every other field null.
        return new com.zallenor.api.servicegateway.RequestSharedTokenResponse(_tempstatus, _temptoken, _tempuserid, _tempinforelay, _tempfilerelay, _temprssrelay, _tempcontentrelay, _tempwebrelay, _tempchameleondb, _tempmediarelay, _tempsearchserver, _tempomnisearch, _tempjobrelay, _tempcoralfacade, _tempmanagerstudio, _tempnavigate, _tempstarton, _tempsps, _temptime);
    }
    /**
     * Writes a complete document, declaration included, so the writer must not have started one
     * already; the method calls neither flush nor close on it.
     */
    public static void writeToXMLStream(com.zallenor.api.servicegateway.RequestSharedTokenResponse model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
        // The encoding given here is only written into the declaration; the actual bytes follow
        // whatever the writer was created with.
        xmlsw.writeStartDocument("utf-8", "1.0");
        // The root is named aaa to match the end tag that readFromXMLEvent waits for; renaming one
        // side without the other makes the reader run on to the end of the stream.
        xmlsw.writeStartElement("aaa");
        // Status is an int, so it is always written, including 0, and the reader turns it back
        // into a number with Integer.parseInt.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // Null fields are left out entirely instead of being written empty, and the reader's null
        // defaults restore them; the element order here matches the event writer, though the
        // reader does not depend on order.
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getInforelay() != null) {
            xmlsw.writeStartElement("inforelay");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getInforelay()));
            xmlsw.writeEndElement();
        }
        if (model.getFilerelay() != null) {
            xmlsw.writeStartElement("filerelay");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getFilerelay()));
            xmlsw.writeEndElement();
        }
        if (model.getRssrelay() != null) {
            xmlsw.writeStartElement("rssrelay");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getRssrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getContentrelay() != null) {
            xmlsw.writeStartElement("contentrelay");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getContentrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getWebrelay() != null) {
            xmlsw.writeStartElement("webrelay");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getWebrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getChameleondb() != null) {
            xmlsw.writeStartElement("chameleondb");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getChameleondb()));
            xmlsw.writeEndElement();
        }
        if (model.getMediarelay() != null) {
            xmlsw.writeStartElement("mediarelay");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getMediarelay()));
            xmlsw.writeEndElement();
        }
        if (model.getSearchserver() != null) {
            xmlsw.writeStartElement("searchserver");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getSearchserver()));
            xmlsw.writeEndElement();
        }
        if (model.getOmnisearch() != null) {
            xmlsw.writeStartElement("omnisearch");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getOmnisearch()));
            xmlsw.writeEndElement();
        }
        if (model.getJobrelay() != null) {
            xmlsw.writeStartElement("jobrelay");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getJobrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getCoralfacade() != null) {
            xmlsw.writeStartElement("coralfacade");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getCoralfacade()));
            xmlsw.writeEndElement();
        }
        if (model.getManagerstudio() != null) {
            xmlsw.writeStartElement("managerstudio");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getManagerstudio()));
            xmlsw.writeEndElement();
        }
        if (model.getNavigate() != null) {
            xmlsw.writeStartElement("navigate");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getNavigate()));
            xmlsw.writeEndElement();
        }
        if (model.getStarton() != null) {
            xmlsw.writeStartElement("starton");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getStarton()));
            xmlsw.writeEndElement();
        }
        if (model.getSps() != null) {
            xmlsw.writeStartElement("sps");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getSps()));
            xmlsw.writeEndElement();
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        // Closes aaa before the document is ended.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Emits the same structure as writeToXMLStream, but as event objects built by StaxUtils for
     * callers that hold an XMLEventWriter; element names and order have to be kept in step between
     * both writers and the reader.
     */
    public static void writeToXMLEvent(com.zallenor.api.servicegateway.RequestSharedTokenResponse model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("aaa"));
        // Status is added unconditionally, mirroring the stream writer; each other field is
        // guarded by a null check before StaxUtils.writeElementAndContent is called.
        com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getToken() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getUserid() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getInforelay() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "inforelay", model.getInforelay());
        }
        if (model.getFilerelay() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "filerelay", model.getFilerelay());
        }
        if (model.getRssrelay() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "rssrelay", model.getRssrelay());
        }
        if (model.getContentrelay() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "contentrelay", model.getContentrelay());
        }
        if (model.getWebrelay() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "webrelay", model.getWebrelay());
        }
        if (model.getChameleondb() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "chameleondb", model.getChameleondb());
        }
        if (model.getMediarelay() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "mediarelay", model.getMediarelay());
        }
        if (model.getSearchserver() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "searchserver", model.getSearchserver());
        }
        if (model.getOmnisearch() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "omnisearch", model.getOmnisearch());
        }
        if (model.getJobrelay() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "jobrelay", model.getJobrelay());
        }
        if (model.getCoralfacade() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "coralfacade", model.getCoralfacade());
        }
        if (model.getManagerstudio() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "managerstudio", model.getManagerstudio());
        }
        if (model.getNavigate() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "navigate", model.getNavigate());
        }
        if (model.getStarton() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "starton", model.getStarton());
        }
        if (model.getSps() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "sps", model.getSps());
        }
        if (model.getTime() != null) {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        // The end element name has to equal the start element added above, or the event writer
        // receives unbalanced events.
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("aaa"));
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
    }
    /**
     * Adapts the static reader to the client's StAX response base class: the overridden
     * readFromXMLEvent stores the parsed response, and getResponse hands it back.
     */
    public static class RequestSharedTokenResponseStaxResponse extends com.zallenor.http.api.client.HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent has run; each further read replaces the earlier result.
         */
        com.zallenor.api.servicegateway.RequestSharedTokenResponse rsp;
        @Override
        public void readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
            rsp = RequestSharedTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }
        /**
         * Returns null if called before any read has happened.
         */
        public com.zallenor.api.servicegateway.RequestSharedTokenResponse getResponse() {
            return rsp;
        }
    }
    /**
     * Wraps one response so it can be written through either the stream or the event model
     * interface; each write produces a whole XML document from the wrapped object.
     */
    public static class RequestSharedTokenResponseStaxModel implements com.zallenor.http.api.StaxResponseModel, com.zallenor.http.api.StaxEventResponseModel {
        /**
         * Held by reference, not copied, so changes made to the response after wrapping show up in
         * later writes.
         */
        private com.zallenor.api.servicegateway.RequestSharedTokenResponse model;
        public RequestSharedTokenResponseStaxModel(com.zallenor.api.servicegateway.RequestSharedTokenResponse model) {
            this.model = model;
        }
        /**
         * Each call starts a new document with its own declaration and root, so it needs a writer
         * that has not begun one.
         */
        @Override
        public void writeXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
            writeToXMLStream(model, xmlsw);
        }
        /**
         * As with the stream form, each call adds start-document and end-document events, so the
         * event writer should not have been used yet.
         */
        @Override
        public void writeXMLEvent(javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
            writeToXMLEvent(model, xmlew);
        }
    }
    
}
