/*
 * Converts a RequestTokenResponse to and from XML using StAX. readFromXMLEvent pulls events until
 * the closing "aaa" element. It keeps the text of each known child element in a local variable,
 * hands the nested package, teaminfo, accountinfo and servicestate elements to their own StaxUtil
 * readers, and then builds the model in one constructor call. writeToXMLStream and writeToXMLEvent
 * produce the same document: an "aaa" root, status first, then every non-null field in a fixed
 * order. Two nested classes connect these methods to the HTTP layer, one wrapping a model for
 * writing and the other reading and holding a parsed response.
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
 * Implements XMLStreamConstants only so that START_ELEMENT and END_ELEMENT can be used without
 * qualification. It holds no state, and every method is static.
 */
public class RequestTokenResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads from wherever the reader currently is, so the caller may or may not have consumed the
     * root start element. Elements are matched by local name only, so namespace prefixes are
     * ignored. Unknown start elements are skipped, and their text is then passed over as ordinary
     * non-start events. If an element appears twice, the later value wins. The loop ends at the
     * "aaa" end element or when the stream runs out. In either case the fields seen so far are
     * returned, with defaults for the rest.
     */
    public static RequestTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Stays 0 when no status element is present or when status has no text. The writers always
        // emit status, so a written 0 reads back the same.
        int _tempstatus = 0;
        // Every String and nested-object local starts as null and stays null if its element is
        // missing. It also stays null if the element is empty: for <token/>, the event after the
        // start is an END_ELEMENT, not characters, so nothing is assigned.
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
        String _tempcoralfacade = null;
        String _tempjobrelay = null;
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
        AccountInfoReq _tempaccountinfo = null;
        ServiceUserState _tempservicestate = null;
        String _tempteamfolderid = null;
        String _tempteamadmin = null;
        // Each pass consumes exactly one event here. Matched branches below may consume one more,
        // or a whole subtree through a delegate, before the next pass.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check on each branch keeps nextEvent from failing at the end of the
                // stream. A start element that is the very last event is simply ignored. Only the
                // single event right after the start tag is examined. If it is not characters, it
                // is consumed and discarded.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Parses the text as a decimal int, so "200" gives 200. Text that is not a
                        // plain integer, including surrounding whitespace such as " 200", throws
                        // NumberFormatException rather than XMLStreamException, and that exception
                        // escapes this method.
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
                } else if ("coralfacade".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcoralfacade = next.asCharacters().getData();
                    }
                } else if ("jobrelay".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempjobrelay = next.asCharacters().getData();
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
                    // The package start event has already been consumed, so PackageInfoStaxUtil
                    // reads from just inside that element with the same shared reader. Where it
                    // stops determines where this loop resumes. The package element carries no
                    // text branch here, because the delegate builds the whole PackageInfo.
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
                    // Same hand-off as package: the teaminfo start event is already consumed, and
                    // TeamInfoStaxUtil continues on the shared reader.
                    _tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
                } else if ("accountinfo".equals(name) && xmler.hasNext()) {
                    // Hands the rest of the accountinfo subtree to AccountInfoReqStaxUtil on the
                    // same reader. This loop resumes wherever that reader leaves off.
                    _tempaccountinfo = AccountInfoReqStaxUtil.readFromXMLEvent(xmler);
                } else if ("servicestate".equals(name) && xmler.hasNext()) {
                    // Hands the rest of the servicestate subtree to ServiceUserStateStaxUtil on
                    // the same reader. This loop resumes wherever that reader leaves off.
                    _tempservicestate = ServiceUserStateStaxUtil.readFromXMLEvent(xmler);
                } else if ("teamfolderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempteamfolderid = next.asCharacters().getData();
                    }
                } else if ("teamadmin".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempteamadmin = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the end of an element whose local name is "aaa" stops parsing. Other end
                // elements, including those of fields, are passed over. Events after this point
                // stay unread in the reader.
                if ("aaa".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // Arguments are positional and must match the RequestTokenResponse constructor order. Many
        // adjacent parameters are Strings, so swapping two of them would still compile but would
        // silently mix up fields. Keep this list, the locals and both writers in step when adding
        // a field.
        return new RequestTokenResponse(_tempstatus, _temptoken, _tempinforelay, _tempfilerelay, _temprssrelay, _tempcontentrelay, _tempwebrelay, _tempchameleondb, _tempmanagerstudio, _tempmediarelay, _tempsearchserver, _tempomnisearch, _tempcoralfacade, _tempjobrelay, _tempnavigate, _tempstarton, _tempsps, _tempcredential, _tempcredentialstate, _temppackageinfo, _tempmessage, _tempsessionid, _tempauxpasswordurl, _temptime, _tempteaminfo, _tempaccountinfo, _tempservicestate, _tempteamfolderid, _tempteamadmin);
    }

    /**
     * Writes a complete document, so it must be called once on a fresh writer: it opens the
     * document itself and closes it at the end. Null fields are left out entirely, which the
     * reader turns back into null. Status is always written. Element order follows the model's
     * fields. The reader does not depend on that order, but writeToXMLEvent repeats it, so keep
     * both writers consistent.
     */
    public static void writeToXMLStream(RequestTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // This only writes the XML declaration naming utf-8. The bytes actually produced depend on
        // how the XMLStreamWriter was created, so the writer's output must use UTF-8 for the
        // declaration to hold.
        xmlsw.writeStartDocument("utf-8", "1.0");
        // Opens the root element that readFromXMLEvent looks for when it stops. It stays open
        // until the writeEndElement after the last field.
        xmlsw.writeStartElement("aaa");
        xmlsw.writeStartElement("status");
        // Status is written without a null check, unlike the other fields, and is converted to
        // text through APIUtils.toString.
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // Only null is skipped. An empty string is still written, as <token></token>, and a StAX
        // reader normally reports no characters event for that. readFromXMLEvent would then give
        // back null, not "".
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
        if (model.getManagerstudio() != null) {
            xmlsw.writeStartElement("managerstudio");
            xmlsw.writeCharacters(APIUtils.toString(model.getManagerstudio()));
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
        if (model.getOmnisearch() != null) {
            xmlsw.writeStartElement("omnisearch");
            xmlsw.writeCharacters(APIUtils.toString(model.getOmnisearch()));
            xmlsw.writeEndElement();
        }
        if (model.getCoralfacade() != null) {
            xmlsw.writeStartElement("coralfacade");
            xmlsw.writeCharacters(APIUtils.toString(model.getCoralfacade()));
            xmlsw.writeEndElement();
        }
        if (model.getJobrelay() != null) {
            xmlsw.writeStartElement("jobrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getJobrelay()));
            xmlsw.writeEndElement();
        }
        if (model.getNavigate() != null) {
            xmlsw.writeStartElement("navigate");
            xmlsw.writeCharacters(APIUtils.toString(model.getNavigate()));
            xmlsw.writeEndElement();
        }
        if (model.getStarton() != null) {
            xmlsw.writeStartElement("starton");
            xmlsw.writeCharacters(APIUtils.toString(model.getStarton()));
            xmlsw.writeEndElement();
        }
        if (model.getSps() != null) {
            xmlsw.writeStartElement("sps");
            xmlsw.writeCharacters(APIUtils.toString(model.getSps()));
            xmlsw.writeEndElement();
        }
        if (model.getCredential() != null) {
            xmlsw.writeStartElement("credential");
            xmlsw.writeCharacters(APIUtils.toString(model.getCredential()));
            xmlsw.writeEndElement();
        }
        if (model.getCredentialstate() != null) {
            xmlsw.writeStartElement("credentialstate");
            xmlsw.writeCharacters(APIUtils.toString(model.getCredentialstate()));
            xmlsw.writeEndElement();
        }
        // PackageInfoStaxUtil writes its own element into the still-open "aaa" root, so it must
        // not close the root or end the document.
        if (model.getPackageinfo() != null) {
            PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
        }
        if (model.getMessage() != null) {
            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
            xmlsw.writeEndElement();
        }
        if (model.getSessionid() != null) {
            xmlsw.writeStartElement("sessionid");
            xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
            xmlsw.writeEndElement();
        }
        if (model.getAuxpasswordurl() != null) {
            xmlsw.writeStartElement("auxpasswordurl");
            xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordurl()));
            xmlsw.writeEndElement();
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        // TeamInfoStaxUtil writes its own element inside the open root. Everything about that
        // element is left to the delegate.
        if (model.getTeaminfo() != null) {
            TeamInfoStaxUtil.writeToXMLStream(model.getTeaminfo(), xmlsw);
        }
        if (model.getAccountinfo() != null) {
            AccountInfoReqStaxUtil.writeToXMLStream(model.getAccountinfo(), xmlsw);
        }
        if (model.getServicestate() != null) {
            ServiceUserStateStaxUtil.writeToXMLStream(model.getServicestate(), xmlsw);
        }
        if (model.getTeamfolderid() != null) {
            xmlsw.writeStartElement("teamfolderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getTeamfolderid()));
            xmlsw.writeEndElement();
        }
        if (model.getTeamadmin() != null) {
            xmlsw.writeStartElement("teamadmin");
            xmlsw.writeCharacters(APIUtils.toString(model.getTeamadmin()));
            xmlsw.writeEndElement();
        }
        // Closes "aaa". writeEndDocument then finishes the document. Nothing should be written to
        // this writer for this document afterwards.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Builds the same document as writeToXMLStream, but as events through an XMLEventWriter. It
     * uses StaxUtils to create the document, root and end events, and to write each simple field
     * as an element with content. Any field added to or removed from the model must change here,
     * in writeToXMLStream and in the reader together.
     */
    public static void writeToXMLEvent(RequestTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // Unlike writeToXMLStream, no encoding or version is passed here. What the start-document
        // event carries is decided by StaxUtils.createStartDocument.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("aaa"));
        // Status is passed straight to StaxUtils.writeElementAndContent with no null check and no
        // APIUtils conversion, so that helper handles turning it into text.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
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
        if (model.getManagerstudio() != null) {
            StaxUtils.writeElementAndContent(xmlew, "managerstudio", model.getManagerstudio());
        }
        if (model.getMediarelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "mediarelay", model.getMediarelay());
        }
        if (model.getSearchserver() != null) {
            StaxUtils.writeElementAndContent(xmlew, "searchserver", model.getSearchserver());
        }
        if (model.getOmnisearch() != null) {
            StaxUtils.writeElementAndContent(xmlew, "omnisearch", model.getOmnisearch());
        }
        if (model.getCoralfacade() != null) {
            StaxUtils.writeElementAndContent(xmlew, "coralfacade", model.getCoralfacade());
        }
        if (model.getJobrelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "jobrelay", model.getJobrelay());
        }
        if (model.getNavigate() != null) {
            StaxUtils.writeElementAndContent(xmlew, "navigate", model.getNavigate());
        }
        if (model.getStarton() != null) {
            StaxUtils.writeElementAndContent(xmlew, "starton", model.getStarton());
        }
        if (model.getSps() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sps", model.getSps());
        }
        if (model.getCredential() != null) {
            StaxUtils.writeElementAndContent(xmlew, "credential", model.getCredential());
        }
        if (model.getCredentialstate() != null) {
            StaxUtils.writeElementAndContent(xmlew, "credentialstate", model.getCredentialstate());
        }
        if (model.getPackageinfo() != null) {
            // The nested package is delegated to the event variant of PackageInfoStaxUtil. Its
            // events land inside the open "aaa" root.
            PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
        }
        if (model.getMessage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
        }
        if (model.getSessionid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
        }
        if (model.getAuxpasswordurl() != null) {
            StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl", model.getAuxpasswordurl());
        }
        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        if (model.getTeaminfo() != null) {
            TeamInfoStaxUtil.writeToXMLEvent(model.getTeaminfo(), xmlew);
        }
        if (model.getAccountinfo() != null) {
            AccountInfoReqStaxUtil.writeToXMLEvent(model.getAccountinfo(), xmlew);
        }
        if (model.getServicestate() != null) {
            ServiceUserStateStaxUtil.writeToXMLEvent(model.getServicestate(), xmlew);
        }
        if (model.getTeamfolderid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "teamfolderid", model.getTeamfolderid());
        }
        if (model.getTeamadmin() != null) {
            StaxUtils.writeElementAndContent(xmlew, "teamadmin", model.getTeamadmin());
        }
        // The root name here must match the one used in createStartElement above, or the event
        // stream will be unbalanced.
        xmlew.add(StaxUtils.createEndElement("aaa"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one RequestTokenResponse so the response layer can write it through either the stream
     * API or the event API. Both paths go to the static writers of the outer class.
     */
    public static class RequestTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        /**
         * Set once in the constructor and used unchanged by both write methods. A null model would
         * fail when a writer first calls a getter on it.
         */
        private RequestTokenResponse model;

        public RequestTokenResponseStaxModel(RequestTokenResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            // Writes the full document, declaration included, so the writer given here must be
            // positioned at the start of its output.
            writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            // Writes the full event sequence, start document included, through the event-based
            // writer.
            writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Client-side response holder. Parsing is done by the outer reader, and the parsed
     * RequestTokenResponse is kept for later retrieval.
     */
    public static class RequestTokenResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Package-private, with no default value: it stays null until readFromXMLEvent has
         * completed once.
         */
        RequestTokenResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Each call parses a new response and replaces any earlier one. If parsing throws, the
            // previous value is kept.
            rsp = RequestTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }

        /**
         * Returns null if readFromXMLEvent has not yet run or has failed on its first call.
         * Otherwise it returns the most recently parsed response.
         */
        public RequestTokenResponse getResponse() {
            return rsp;
        }
    }
}
