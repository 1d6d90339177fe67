/*
 * Converts the getacl response between XML and a GetGroupACLResponse, using StAX in both
 * directions. readFromXMLEvent pulls events, collects each recognised child element into local
 * variables, and builds the response once the closing getacl tag or the end of the stream is
 * reached. groupacl children are handed to GroupACLEntryStaxUtil and gathered into a list. The two
 * writers emit the same element order, one through a cursor XMLStreamWriter and one through an
 * XMLEventWriter, and both skip optional fields that are null. Two nested adapters plug these
 * static methods into the HTTP client and response-model interfaces.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

@SuppressWarnings("all")
public class GetGroupACLResponseStaxUtil implements XMLStreamConstants {
    /**
     * Parses until the end tag whose local name is getacl, or until the reader runs out. Elements
     * are matched by local name only, so namespace prefixes are ignored and child order does not
     * matter. Each scalar element reads just the single event after its start tag, and only if
     * that event is character data. An empty element such as <scrip/> yields END_ELEMENT instead
     * and leaves the default. If a name repeats, the last value wins: two status elements holding
     * 1 then 2 give status 2.
     */
    public static GetGroupACLResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults are what the response gets for any element that is absent or empty: 0 for
        // the ints, false for the booleans and null for the strings.
        int _tempstatus = 0;
        String _tempscrip = null;
        String _tempsharecode = null;

        int _tempispasswordneeded = 0;
        boolean _tempisgroupaware = false;
        // Starts empty rather than null, so a response with no groupacl elements carries an empty
        // list; each groupacl occurrence appends one entry in document order.
        java.util.ArrayList<GroupACLEntry> _tempgroupacls = new java.util.ArrayList<GroupACLEntry>();
        String _tempnonmemberprivilege = null;
        boolean _tempisbulletin = false;
        String _tempexpiredtime = null;
        String _tempfolderquota = null;
        String _tempclientset = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check means a start tag that is the last available event is skipped,
                // rather than calling nextEvent on an exhausted reader, which would throw.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for non-numeric or padded
                        // text such as " 1", which aborts the whole parse; the same holds for
                        // ispasswordneeded.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                } else if ("sharecode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsharecode = next.asCharacters().getData();
                    }
                } else if ("ispasswordneeded".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempispasswordneeded = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("isgroupaware".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("groupacl".equals(name) && xmler.hasNext()) {
                    // The same reader is passed on, so whatever events GroupACLEntryStaxUtil
                    // consumes for this entry are not seen by this loop; the groupacl start event
                    // itself has already been consumed here.
                    _tempgroupacls.add(GroupACLEntryStaxUtil.readFromXMLEvent(xmler));
                } else if ("nonmemberprivilege".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempnonmemberprivilege = next.asCharacters().getData();
                    }
                } else if ("isbulletin".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisbulletin = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("expiredtime".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempexpiredtime = next.asCharacters().getData();
                    }
                } else if ("folderquota".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfolderquota = next.asCharacters().getData();
                    }
                } else if ("clientset".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempclientset = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "getacl".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        // Built in one call, so the argument order must stay in step with the GetGroupACLResponse
        // constructor: status, scrip, sharecode, ispasswordneeded, isgroupaware, groupacls,
        // nonmemberprivilege, isbulletin, expiredtime, folderquota, clientset.
        return new GetGroupACLResponse(_tempstatus, _tempscrip, _tempsharecode, _tempispasswordneeded, _tempisgroupaware, _tempgroupacls, _tempnonmemberprivilege, _tempisbulletin, _tempexpiredtime, _tempfolderquota, _tempclientset);
    }

    /**
     * Writes a complete document, including the XML declaration, so its output is a whole document
     * rather than a fragment for another open element. Status, ispasswordneeded, isgroupaware and
     * isbulletin are written unconditionally. The other scalars are written only when non-null,
     * and the reader then leaves them null. Element order here is fixed, while the reader accepts
     * any order.
     */
    public static void writeToXMLStream(GetGroupACLResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getacl");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getSharecode() != null) {
            xmlsw.writeStartElement("sharecode");
            xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("ispasswordneeded");
        xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordneeded()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isgroupaware");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
        xmlsw.writeEndElement();
        // A null list writes nothing. Each entry is written by GroupACLEntryStaxUtil directly
        // under getacl, between isgroupaware and nonmemberprivilege.
        if (model.getGroupacls() != null) {
            for (GroupACLEntry refmodel : model.getGroupacls()) {
                GroupACLEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        if (model.getNonmemberprivilege() != null) {
            xmlsw.writeStartElement("nonmemberprivilege");
            xmlsw.writeCharacters(APIUtils.toString(model.getNonmemberprivilege()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isbulletin");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsbulletin()));
        xmlsw.writeEndElement();
        if (model.getExpiredtime() != null) {
            xmlsw.writeStartElement("expiredtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
            xmlsw.writeEndElement();
        }
        if (model.getFolderquota() != null) {
            xmlsw.writeStartElement("folderquota");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderquota()));
            xmlsw.writeEndElement();
        }
        if (model.getClientset() != null) {
            xmlsw.writeStartElement("clientset");
            xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
            xmlsw.writeEndElement();
        }
        // Closes getacl; every child above closes itself, so this call balances the
        // writeStartElement for the root.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer twin of writeToXMLStream, with the same element order and the same null checks.
     * When adding a field, keep the two in step or the two output paths will produce different
     * documents.
     */
    public static void writeToXMLEvent(GetGroupACLResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getacl"));
        StaxUtils.writeElementAndContent(xmlew, "status",model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip",model.getScrip());
        }
        if (model.getSharecode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sharecode",model.getSharecode());
        }
        StaxUtils.writeElementAndContent(xmlew, "ispasswordneeded",model.getIspasswordneeded());
        StaxUtils.writeElementAndContent(xmlew, "isgroupaware",model.getIsgroupaware());
        if (model.getGroupacls() != null) {
            for (GroupACLEntry refmodel : model.getGroupacls()) {
                GroupACLEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        if (model.getNonmemberprivilege() != null) {
            StaxUtils.writeElementAndContent(xmlew, "nonmemberprivilege",model.getNonmemberprivilege());
        }
        StaxUtils.writeElementAndContent(xmlew, "isbulletin",model.getIsbulletin());
        if (model.getExpiredtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "expiredtime",model.getExpiredtime());
        }
        if (model.getFolderquota() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderquota",model.getFolderquota());
        }
        if (model.getClientset() != null) {
            StaxUtils.writeElementAndContent(xmlew, "clientset",model.getClientset());
        }
        // Closed by name, unlike in the stream writer, so this string must match the start element
        // above.
        xmlew.add(StaxUtils.createEndElement("getacl"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one response so that a caller holding a StaxResponseModel or StaxEventResponseModel
     * can serialise it through either writer; it adds no state beyond the wrapped model.
     */
    public static class GetGroupACLResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private GetGroupACLResponse model;

        public GetGroupACLResponseStaxModel(GetGroupACLResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetGroupACLResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetGroupACLResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }

    }

    /**
     * Receives a parsed response: readFromXMLEvent fills rsp, and getResponse returns null until
     * that has been called.
     */
    public static class GetGroupACLResponseStaxResponse extends HttpClienletStaxResponse {
        GetGroupACLResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetGroupACLResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetGroupACLResponse getResponse() {
            return rsp;
        }
    }
}
