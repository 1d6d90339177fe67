/*
 * Converts an ObtainTokenResponse to and from StAX XML whose root element is "obtaintoken".
 * Reading walks an event stream, matches each child start tag by local name, and takes the single
 * event right after it as that field's text. The nested package, teaminfo, accountinfo and
 * servicestate elements are handed to their own StaxUtil readers. Reading stops at the obtaintoken
 * end tag or at the end of the stream, then builds the response with one constructor call. Two
 * writers, one cursor-based and one event-based, emit the same element sequence and skip null
 * optional fields, and two nested classes adapt these static methods to the HTTP client response
 * type and to the response model interfaces.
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
 * Implementing XMLStreamConstants lets the reader compare event types against START_ELEMENT and
 * END_ELEMENT without qualifying them; the class keeps no state, and every real method is static.
 */
public class ObtainTokenResponseStaxUtil implements XMLStreamConstants {

    /** Creates a new instance of ObtainTokenResponseStaxUtil */
    public ObtainTokenResponseStaxUtil() {
    }

    /**
     * Builds one ObtainTokenResponse from the reader's current position onward. The obtaintoken
     * start tag itself matches no branch, so the reader may start before or at it. Unknown
     * elements are passed over, and elements may come in any order because matching is by name. If
     * an element appears twice, the later value overwrites the earlier one. Parse errors from the
     * reader surface as XMLStreamException, and a bad number surfaces as NumberFormatException.
     */
    public static ObtainTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Primitive fields default to 0, so a response without a status or diskfreespace element
        // comes back with 0 in that field and not with an error.
        int _tempstatus = 0;
        String _tempuserid = null;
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
        // The object-valued fields stay null unless their element is present; these are filled by
        // the nested readers, not from a text event.
        PackageInfo _temppackageinfo = null;
        String _tempmessage = null;
        String _tempsessionid = null;
        String _tempauxpasswordurl = null;
        String _temptime = null;
        String _templdapdomain = null;
        TeamInfo _tempteaminfo = null;
        AccountInfoObtain _tempaccountinfo = null;
        ServiceUserState _tempservicestate = null;
        String _tempteamfolderid = null;
        String _tempteamadmin = null;
        long _tempdiskfreespace = 0;
        XMLEvent e;
        // The loop runs until the obtaintoken end tag breaks out or the stream is used up. If the
        // stream runs out, the fields gathered so far are still returned.
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                // Only the local part is compared, so a namespace or prefix on a tag does not
                // affect which field it fills.
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext guard keeps nextEvent from throwing at the very end of the stream.
                // If it fails, every later branch also fails on the same guard, so nothing is
                // assigned and the loop then ends.
                if ("status".equals(name) && xmler.hasNext()) {
                    // This consumes the event after the start tag. For an empty element such as
                    // <status/>, that event is the matching end tag, so the field keeps its
                    // default and the loop continues with the next event.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt needs the bare digits. For example,
                        // <status>200</status> gives 200, while text with surrounding spaces such
                        // as " 200 " throws NumberFormatException out of this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Each string field takes the data of that one characters event. For
                        // example, <userid>abc</userid> gives "abc", and <userid/> leaves the
                        // field null.
                        _tempuserid = next.asCharacters().getData();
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
                    // The nested reader continues from the event just after the package start tag,
                    // and this loop resumes wherever that reader leaves the stream. For that
                    // reason, no text event is consumed here first.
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
                } else if ("ldapdomain".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templdapdomain = next.asCharacters().getData();
                    }
                } else if ("teaminfo".equals(name) && xmler.hasNext()) {
                    // As with package, the teaminfo element's content is consumed by
                    // TeamInfoStaxUtil, not by this loop.
                    _tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
                } else if ("accountinfo".equals(name) && xmler.hasNext()) {
                    // The accountinfo element is parsed by AccountInfoObtainStaxUtil into an
                    // AccountInfoObtain, starting right after its start tag.
                    _tempaccountinfo = AccountInfoObtainStaxUtil.readFromXMLEvent(xmler);
                } else if ("servicestate".equals(name) && xmler.hasNext()) {
                    // The servicestate element is parsed by ServiceUserStateStaxUtil, starting
                    // right after its start tag.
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
                } else if ("diskfreespace".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Long.parseLong allows values past the int range; for example,
                        // "5000000000" parses to 5000000000 where Integer.parseInt would throw.
                        _tempdiskfreespace = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "obtaintoken".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        // Arguments are positional and mostly Strings, so swapping two of them would still
        // compile. The order must track the ObtainTokenResponse constructor's parameters exactly.
        return new ObtainTokenResponse(_tempstatus, _tempuserid, _temptoken, _tempinforelay, _tempfilerelay, _temprssrelay, _tempcontentrelay, _tempwebrelay, _tempchameleondb, _tempmanagerstudio, _tempmediarelay, _tempsearchserver, _tempomnisearch, _tempjobrelay, _tempcoralfacade, _tempnavigate, _tempstarton, _tempsps, _tempcredential, _tempcredentialstate, _temppackageinfo, _tempmessage, _tempsessionid, _tempauxpasswordurl, _temptime, _templdapdomain, _tempteaminfo, _tempaccountinfo, _tempservicestate, _tempteamfolderid, _tempteamadmin, _tempdiskfreespace);
    }

    /**
     * Writes a complete document through the cursor API: the XML declaration, the obtaintoken
     * root, the child elements, then the end of the document. The writer should therefore be at
     * the start of its output. The "utf-8" passed here only labels the declaration; the bytes are
     * encoded however the writer itself was created.
     */
    public static void writeToXMLStream(ObtainTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("obtaintoken");
        // Status is written even when it is 0, so it always appears in the output and reads back
        // as the same int.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // Each optional field is written only when non-null. Because the reader leaves an absent
        // element's field null, a null value round-trips as null.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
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
        // The nested writers emit their own elements inside obtaintoken. The reader finds them by
        // name, so this position matters for keeping both writers' output identical, not for
        // reading it back.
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
        if (model.getLdapdomain() != null) {
            xmlsw.writeStartElement("ldapdomain");
            xmlsw.writeCharacters(APIUtils.toString(model.getLdapdomain()));
            xmlsw.writeEndElement();
        }
        // Team info, account info and service state follow the same pattern: each is delegated to
        // its own writer only when present.
        if (model.getTeaminfo() != null) {
            TeamInfoStaxUtil.writeToXMLStream(model.getTeaminfo(), xmlsw);
        }
        if (model.getAccountinfo() != null) {
            AccountInfoObtainStaxUtil.writeToXMLStream(model.getAccountinfo(), xmlsw);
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
        // Diskfreespace is written unconditionally, like status, so an unset value appears as 0.
        xmlsw.writeStartElement("diskfreespace");
        xmlsw.writeCharacters(APIUtils.toString(model.getDiskfreespace()));
        xmlsw.writeEndElement();
        // This closes the obtaintoken root opened at the start of the method. Every child element
        // above was closed right after its text, so the nesting is balanced here.
        xmlsw.writeEndElement();
        // writeEndDocument finishes the document on the cursor writer; the caller still owns
        // flushing and closing the writer.
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same element sequence as writeToXMLStream but as events added to an
     * XMLEventWriter. Element and text events come from StaxUtils helpers, so the two methods
     * should be changed together to keep their output the same.
     */
    public static void writeToXMLEvent(ObtainTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // The start-document event is added first, so this writer too must be at the beginning of
        // its output.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("obtaintoken"));
        // Status is passed as an int, and diskfreespace below as a long, so the StaxUtils
        // overloads do the conversion to text here. The cursor writer uses APIUtils.toString for
        // the same job.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        // The null checks match the cursor writer one for one, so both forms omit the same
        // optional elements.
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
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
        if (model.getJobrelay() != null) {
            StaxUtils.writeElementAndContent(xmlew, "jobrelay", model.getJobrelay());
        }
        if (model.getCoralfacade() != null) {
            StaxUtils.writeElementAndContent(xmlew, "coralfacade", model.getCoralfacade());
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
        // The package, team, account and service-state objects go through the event-writer methods
        // of their own StaxUtil classes, in the same order as in the cursor writer.
        if (model.getPackageinfo() != null) {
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
        if (model.getLdapdomain() != null) {
            StaxUtils.writeElementAndContent(xmlew, "ldapdomain", model.getLdapdomain());
        }
        if (model.getTeaminfo() != null) {
            TeamInfoStaxUtil.writeToXMLEvent(model.getTeaminfo(), xmlew);
        }
        if (model.getAccountinfo() != null) {
            AccountInfoObtainStaxUtil.writeToXMLEvent(model.getAccountinfo(), xmlew);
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
        // Diskfreespace is written without a null check, since the getter's value is passed
        // straight to the helper as a long.
        StaxUtils.writeElementAndContent(xmlew, "diskfreespace", model.getDiskfreespace());
        // The end element is built by name and must match the "obtaintoken" start element added at
        // the top.
        xmlew.add(StaxUtils.createEndElement("obtaintoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Plugs the parser into the HTTP client's StAX response handling: the base type calls
     * readFromXMLEvent, and the parsed result is then read back through getResponse.
     */
    public static class ObtainTokenResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Holds the parsed response; it stays null until readFromXMLEvent has run.
         */
        ObtainTokenResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Each call parses again and replaces any earlier result.
            rsp = ObtainTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }

        /**
         * Returns null if no parse has happened yet.
         */
        public ObtainTokenResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Wraps one response so the same object can be written through either the cursor
     * (StaxResponseModel) or event (StaxEventResponseModel) interface, with each method delegating
     * to the matching static writer.
     */
    public static class ObtainTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        /**
         * The wrapped response is stored as given and read at write time, so later changes to that
         * object show up in the output.
         */
        private ObtainTokenResponse model;

        /**
         * No null check is made here; a null model fails only when a write method first calls a
         * getter on it.
         */
        public ObtainTokenResponseStaxModel(ObtainTokenResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            // Writes the complete document, declaration included, via the cursor writer.
            ObtainTokenResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            // Writes the same content as writeXMLStream, but as a series of events.
            ObtainTokenResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
