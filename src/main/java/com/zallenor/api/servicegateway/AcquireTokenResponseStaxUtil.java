/*
 * Converts an AcquireTokenResponse to and from XML whose root element is named aaa, using StAX.
 * readFromXMLEvent pulls events from a reader and collects the text of each recognised child
 * element into locals, then builds the response in a single constructor call. writeToXMLStream and
 * writeToXMLEvent write the same element names through the cursor and event APIs and skip null
 * fields. Nested package and teaminfo content is handed to PackageInfoStaxUtil and
 * TeamInfoStaxUtil in both directions. The two nested classes connect these static methods to the
 * HTTP layer: one wraps a model for writing, and the other stores the result of a read.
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

/**
 * Apart from the two nested adapter classes, every member is static; implementing
 * XMLStreamConstants only brings the StAX event-type constants into scope.
 */
public class AcquireTokenResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads events until the closing aaa tag or until the reader has no more events, and returns a
     * new AcquireTokenResponse; after the break, the reader sits just past that closing tag.
     * Elements are matched by local name only, so namespaces are ignored, and their order does not
     * matter. Unknown elements are skipped, and if a name appears twice the later value wins. The
     * reader may be positioned at the document start or at the aaa start tag, because neither
     * event matches any branch.
     */
    public static AcquireTokenResponse readFromXMLEvent ( XMLEventReader xmler ) throws XMLStreamException {
        // Each value keeps its default when its element is absent or empty: status stays 0, and
        // the strings and nested objects stay null.
        int _tempstatus = 0;
        String _temptoken = null;
        String _tempinforelay = null;
        String _tempfilerelay = null;
        String _temprssrelay = null;
        String _tempcontentrelay = null;
        String _tempwebrelay = null;
        String _tempchameleondb = null;
        String _tempmanagerstudio = null;
        String _tempmediarelay = null;
        String _tempsearchserver = null;
        String _tempomnisearch = null;
        String _tempjobrelay = null;
        String _tempcoralfacade = null;
        String _tempnavigate = null;
        String _tempstarton = null;
        String _tempsps = null;
        String _tempcredential = null;
        String _tempcredentialstate = null;
        PackageInfo _temppackageinfo = null;
        String _tempmessage = null;
        String _tempsessionid = null;
        String _tempauxpasswordurl = null;
        String _temptime = null;
        TeamInfo _tempteaminfo = null;

        // Besides the break on the closing aaa tag, the loop also ends when the reader runs out,
        // so a stream without that tag still yields a response built from what was seen.
        while ( xmler.hasNext() ) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // A simple element's text is expected as the very next event, and the hasNext
                // check keeps nextEvent from running past the end. For an empty element such as
                // <token/>, the next event is its END_ELEMENT, which fails isCharacters, so the
                // field keeps its default. That end event is consumed here and never reaches the
                // loop's own END_ELEMENT test.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt needs plain decimal text: <status>200</status> gives
                        // 200, but <status> 200</status> or <status>ok</status> throws
                        // NumberFormatException out of this method and no response is returned.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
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
                } else if ("managerstudio".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmanagerstudio = next.asCharacters().getData();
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
                } else if ("omnisearch".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempomnisearch = next.asCharacters().getData();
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
                } else if ("navigate".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempnavigate = next.asCharacters().getData();
                    }
                } else if ("starton".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstarton = next.asCharacters().getData();
                    }
                } else if ("sps".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsps = next.asCharacters().getData();
                    }
                } else if ("credential".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcredential = next.asCharacters().getData();
                    }
                } else if ("credentialstate".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcredentialstate = next.asCharacters().getData();
                    }
                } else if ("package".equals(name) && xmler.hasNext()) {
                    // No character event is read here; the same reader goes to
                    // PackageInfoStaxUtil, so how far the stream advances for the nested content
                    // is decided in that method.
                    _temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
                } else if ("message".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmessage = next.asCharacters().getData();
                    }
                } else if ("sessionid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsessionid = next.asCharacters().getData();
                    }
                } else if ("auxpasswordurl".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempauxpasswordurl = next.asCharacters().getData();
                    }
                } else if ("time".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptime = next.asCharacters().getData();
                    }
                } else if ("teaminfo".equals(name) && xmler.hasNext()) {
                    // As with package, the nested content is parsed by TeamInfoStaxUtil from the
                    // shared reader, and its result replaces any earlier teaminfo value.
                    _tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
                }
            } else if ((e.getEventType() == XMLStreamConstants.END_ELEMENT) && ("aaa".equals(e.asEndElement().getName().getLocalPart()))) {
                break;
            }
        }

        // Build the bean
        return new AcquireTokenResponse(_tempstatus, _temptoken, _tempinforelay, _tempfilerelay, _temprssrelay, _tempcontentrelay, _tempwebrelay, _tempchameleondb, _tempmanagerstudio, _tempmediarelay, _tempsearchserver, _tempomnisearch, _tempjobrelay, _tempcoralfacade, _tempnavigate, _tempstarton, _tempsps, _tempcredential, _tempcredentialstate, _temppackageinfo, _tempmessage, _tempsessionid, _tempauxpasswordurl, _temptime, _tempteaminfo);
    }

    /**
     * Writes a whole document, XML declaration included, rather than a fragment. Status is always
     * written because it is an int. Every other element appears only when its value is non-null,
     * so reading the output back with readFromXMLEvent gives null for the same fields. Element
     * order follows the constructor's parameter order, although the reader does not depend on it.
     */
    public static void writeToXMLStream ( AcquireTokenResponse model, XMLStreamWriter xmlsw ) throws XMLStreamException {
        // Declares utf-8 and version 1.0, so the bytes produced by the writer's underlying output
        // need to be in that encoding for the declaration to hold.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("aaa");
        // There is no null check because status is primitive; a default response still writes
        // status with the text for 0.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if ( model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if ( model.getInforelay() != null) {
            xmlsw.writeStartElement("inforelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getInforelay()));
            xmlsw.writeEndElement();
        }
        if ( model.getFilerelay() != null) {
            xmlsw.writeStartElement("filerelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilerelay()));
            xmlsw.writeEndElement();
        }
        if ( model.getRssrelay() != null) {
            xmlsw.writeStartElement("rssrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getRssrelay()));
            xmlsw.writeEndElement();
        }
        if ( model.getContentrelay() != null) {
            xmlsw.writeStartElement("contentrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getContentrelay()));
            xmlsw.writeEndElement();
        }
        if ( model.getWebrelay() != null) {
            xmlsw.writeStartElement("webrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getWebrelay()));
            xmlsw.writeEndElement();
        }
        if ( model.getChameleondb() != null) {
            xmlsw.writeStartElement("chameleondb");
            xmlsw.writeCharacters(APIUtils.toString(model.getChameleondb()));
            xmlsw.writeEndElement();
        }
        if ( model.getManagerstudio() != null) {
            xmlsw.writeStartElement("managerstudio");
            xmlsw.writeCharacters(APIUtils.toString(model.getManagerstudio()));
            xmlsw.writeEndElement();
        }
        if ( model.getMediarelay() != null) {
            xmlsw.writeStartElement("mediarelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getMediarelay()));
            xmlsw.writeEndElement();
        }
        if ( model.getSearchserver() != null) {
            xmlsw.writeStartElement("searchserver");
            xmlsw.writeCharacters(APIUtils.toString(model.getSearchserver()));
            xmlsw.writeEndElement();
        }
        if ( model.getOmnisearch() != null) {
            xmlsw.writeStartElement("omnisearch");
            xmlsw.writeCharacters(APIUtils.toString(model.getOmnisearch()));
            xmlsw.writeEndElement();
        }
        if ( model.getJobrelay() != null) {
            xmlsw.writeStartElement("jobrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getJobrelay()));
            xmlsw.writeEndElement();
        }
        if ( model.getCoralfacade() != null) {
            xmlsw.writeStartElement("coralfacade");
            xmlsw.writeCharacters(APIUtils.toString(model.getCoralfacade()));
            xmlsw.writeEndElement();
        }
        if ( model.getNavigate() != null) {
            xmlsw.writeStartElement("navigate");
            xmlsw.writeCharacters(APIUtils.toString(model.getNavigate()));
            xmlsw.writeEndElement();
        }
        if ( model.getStarton() != null) {
            xmlsw.writeStartElement("starton");
            xmlsw.writeCharacters(APIUtils.toString(model.getStarton()));
            xmlsw.writeEndElement();
        }
        if ( model.getSps() != null) {
            xmlsw.writeStartElement("sps");
            xmlsw.writeCharacters(APIUtils.toString(model.getSps()));
            xmlsw.writeEndElement();
        }
        if ( model.getCredential() != null) {
            xmlsw.writeStartElement("credential");
            xmlsw.writeCharacters(APIUtils.toString(model.getCredential()));
            xmlsw.writeEndElement();
        }
        if ( model.getCredentialstate() != null) {
            xmlsw.writeStartElement("credentialstate");
            xmlsw.writeCharacters(APIUtils.toString(model.getCredentialstate()));
            xmlsw.writeEndElement();
        }
        // Unlike the simple fields, no wrapping start and end tag is written here, so the tag name
        // the reader later sees for this content comes from PackageInfoStaxUtil.
        if ( model.getPackageinfo() != null) {
            PackageInfoStaxUtil.writeToXMLStream( model.getPackageinfo(), xmlsw );
        }
        if ( model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }
        if ( model.getSessionid() != null) {
            xmlsw.writeStartElement("sessionid");
            xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
            xmlsw.writeEndElement();
        }
        if ( model.getAuxpasswordurl() != null) {
            xmlsw.writeStartElement("auxpasswordurl");
            xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordurl()));
            xmlsw.writeEndElement();
        }
        if ( model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        // Also written without a wrapping tag here; the reader expects this content under the name
        // teaminfo.
        if ( model.getTeaminfo() != null) {
            TeamInfoStaxUtil.writeToXMLStream( model.getTeaminfo(), xmlsw );
        }
        // Closes aaa; writeEndDocument then closes any elements that are still open.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-API counterpart of writeToXMLStream with the same element names, order and null rules;
     * elements and their text are created through StaxUtils instead of direct writer calls.
     */
    public static void writeToXMLEvent ( AcquireTokenResponse model, XMLEventWriter xmlew ) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("aaa"));
        // Written unconditionally, as in the stream writer, because status cannot be null.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getToken() != null) StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        if (model.getInforelay() != null) StaxUtils.writeElementAndContent(xmlew, "inforelay", model.getInforelay());
        if (model.getFilerelay() != null) StaxUtils.writeElementAndContent(xmlew, "filerelay", model.getFilerelay());
        if (model.getRssrelay() != null) StaxUtils.writeElementAndContent(xmlew, "rssrelay", model.getRssrelay());
        if (model.getContentrelay() != null) StaxUtils.writeElementAndContent(xmlew, "contentrelay", model.getContentrelay());
        if (model.getWebrelay() != null) StaxUtils.writeElementAndContent(xmlew, "webrelay", model.getWebrelay());
        if (model.getChameleondb() != null) StaxUtils.writeElementAndContent(xmlew, "chameleondb", model.getChameleondb());
        if (model.getManagerstudio() != null) StaxUtils.writeElementAndContent(xmlew, "managerstudio", model.getManagerstudio());
        if (model.getMediarelay() != null) StaxUtils.writeElementAndContent(xmlew, "mediarelay", model.getMediarelay());
        if (model.getSearchserver() != null) StaxUtils.writeElementAndContent(xmlew, "searchserver", model.getSearchserver());
        if (model.getOmnisearch() != null) StaxUtils.writeElementAndContent(xmlew, "omnisearch", model.getOmnisearch());
        if (model.getJobrelay() != null) StaxUtils.writeElementAndContent(xmlew, "jobrelay", model.getJobrelay());
        if (model.getCoralfacade() != null) StaxUtils.writeElementAndContent(xmlew, "coralfacade", model.getCoralfacade());
        if (model.getNavigate() != null) StaxUtils.writeElementAndContent(xmlew, "navigate", model.getNavigate());
        if (model.getStarton() != null) StaxUtils.writeElementAndContent(xmlew, "starton", model.getStarton());
        if (model.getSps() != null) StaxUtils.writeElementAndContent(xmlew, "sps", model.getSps());
        if (model.getCredential() != null) StaxUtils.writeElementAndContent(xmlew, "credential", model.getCredential());
        if (model.getCredentialstate() != null) StaxUtils.writeElementAndContent(xmlew, "credentialstate", model.getCredentialstate());
        if (model.getPackageinfo() != null) PackageInfoStaxUtil.writeToXMLEvent( model.getPackageinfo(), xmlew );
        if (model.getMessage() != null) StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        if (model.getSessionid() != null) StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
        if (model.getAuxpasswordurl() != null) StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl", model.getAuxpasswordurl());
        if (model.getTime() != null) StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        if (model.getTeaminfo() != null) TeamInfoStaxUtil.writeToXMLEvent( model.getTeaminfo(), xmlew );
        // The end element is created by name and must match the aaa start element above, since the
        // event writer is handed a separate event here.
        xmlew.add(StaxUtils.createEndElement("aaa"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Exposes one response through both the cursor and event writing interfaces by delegating to
     * the static writers above. The model is kept by reference and only read when a write method
     * runs, so changes made to it after construction appear in the output.
     */
    public static class AcquireTokenResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
        private AcquireTokenResponse model;

        public AcquireTokenResponseStaxModel( AcquireTokenResponse model) {
            this.model = model;
        }

        public void writeXMLStream( XMLStreamWriter xmlsw ) throws XMLStreamException {
            writeToXMLStream( model, xmlsw );
        }

        public void writeXMLEvent( XMLEventWriter xmlew ) throws XMLStreamException {
            writeToXMLEvent( model, xmlew );
        }
    }

    /**
     * Receiving side: it parses a reply with the static reader above and keeps the result for
     * getResponse.
     */
    public static class AcquireTokenResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent has run; each later read replaces the previous result.
         */
        AcquireTokenResponse rsp;

        /**
         * Delegates the parsing to the static reader, so the same stop rule on the closing aaa tag
         * and the same defaults apply.
         */
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = AcquireTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }

        /**
         * Returns null if no read has happened yet.
         */
        public AcquireTokenResponse getResponse() { return rsp; }
    }
}
