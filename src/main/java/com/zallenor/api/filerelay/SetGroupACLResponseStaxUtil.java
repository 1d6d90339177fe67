/*
 * Converts a SetGroupACLResponse to and from XML rooted at a setacl element, using the StAX APIs.
 * readFromXMLEvent pulls events until the closing setacl tag, fills local defaults, and then
 * builds the response in one constructor call. writeToXMLStream and writeToXMLEvent emit the same
 * element sequence, the first through the cursor writer and the second through the event writer.
 * Nested groupacl elements are handed to GroupACLEntryStaxUtil in both directions, on the same
 * reader or writer. The two nested classes adapt these static methods to the HTTP layer: one wraps
 * a response for writing, the other reads one from a reply.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SetGroupACLResponseStaxUtil implements XMLStreamConstants {

    /**
     * Reads events until the end tag of setacl or until the reader runs out, choosing by each
     * start tag's local name; tags not listed are skipped. For a simple field only the event right
     * after its start tag is examined. If that event is text, it is stored. Otherwise the default
     * stays, as with an empty element, whose next event is its own end tag. So a reply with no
     * folderquota gives a null quota, while a missing status gives 0.
     */
    public static SetGroupACLResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Defaults used when an element is absent: 0 for ints, false for booleans, null for
        // strings and the Long quota. The lists start empty, so a response built here never
        // receives null lists.
        int _tempstatus = 0;
        String _tempscrip = null;
        String _tempsharecode = null;
        int _tempispasswordneeded = 0;
        boolean _tempisgroupaware = false;
        ArrayList<GroupACLEntry> _tempgroupacls = new ArrayList<GroupACLEntry>();
        String _tempnonmemberprivilege = null;
        boolean _tempisbulletin = false;
        String _tempexpiredtime = null;
        Long _tempfolderquota = null;
        String _tempclientset = null;
        ArrayList<String> _tempinvaliduserid = new ArrayList<String>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Integer.parseInt throws NumberFormatException on non-numeric or
                            // space-padded text, and the exception leaves this method before any
                            // response is built.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("scrip".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempscrip = next.asCharacters().getData();
                        }
                    }
                } else if ("sharecode".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempsharecode = next.asCharacters().getData();
                        }
                    }
                } else if ("ispasswordneeded".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempispasswordneeded = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("isgroupaware".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // The text is turned into a boolean by StringUtils.toBoolean;
                            // isbulletin is converted the same way.
                            _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                } else if ("groupacl".equals(name)) {
                    if (xmler.hasNext()) {
                        // The reader is handed over just after the groupacl start tag, and the
                        // entry GroupACLEntryStaxUtil returns is appended. Each groupacl element
                        // adds one entry, in document order, and duplicates are kept.
                        _tempgroupacls.add(GroupACLEntryStaxUtil.readFromXMLEvent(xmler));
                    }
                } else if ("nonmemberprivilege".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempnonmemberprivilege = next.asCharacters().getData();
                        }
                    }
                } else if ("isbulletin".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisbulletin = StringUtils.toBoolean(next.asCharacters().getData());
                        }
                    }
                } else if ("expiredtime".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempexpiredtime = next.asCharacters().getData();
                        }
                    }
                } else if ("folderquota".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Parsed as a long, so the text 1048576 becomes 1048576L. A value
                            // beyond the long range throws NumberFormatException.
                            _tempfolderquota = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("clientset".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempclientset = next.asCharacters().getData();
                        }
                    }
                } else if ("invaliduserid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // invaliduserid can repeat: each occurrence with text appends one
                            // string, so three such elements give a three-item list in their
                            // document order.
                            _tempinvaliduserid.add(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the root's end tag stops the loop; end tags of child elements fall through
                // and reading goes on.
                if ("setacl".equals(name)) {
                    break;
                }
            }
        }
        return new SetGroupACLResponse(_tempstatus, _tempscrip, _tempsharecode, _tempispasswordneeded, _tempisgroupaware, _tempgroupacls, _tempnonmemberprivilege, _tempisbulletin, _tempexpiredtime, _tempfolderquota, _tempclientset, _tempinvaliduserid);

    }

    /**
     * Emits a whole document, from the XML declaration to the closing setacl tag, so the writer
     * must not have started a document already. The four primitive fields are always written. Each
     * object field is written only when non-null, which matches the reader leaving an absent
     * element at its null default.
     */
    public static void writeToXMLStream(SetGroupACLResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setacl");
        
            xmlsw.writeStartElement("status");
            // APIUtils.toString turns the int into the text that readFromXMLEvent parses back with
            // Integer.parseInt.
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
        
        
        // Each entry writes its own element through GroupACLEntryStaxUtil on the same writer,
        // between isgroupaware and nonmemberprivilege; an empty list writes nothing.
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

        // Writes one invaliduserid element per list item, so the list keeps its length and order
        // through readFromXMLEvent.
        if (model.getInvaliduserid() != null) {
        for(String value : model.getInvaliduserid()){
            xmlsw.writeStartElement("invaliduserid");
            xmlsw.writeCharacters(APIUtils.toString(value));
            xmlsw.writeEndElement();
        }}

        // Closes setacl; every child's start tag was already closed inside its own block, so this
        // end call pairs with the root.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    /**
     * Same element order and null rules as writeToXMLStream, but built as events for an
     * XMLEventWriter. Keeping the two methods in step keeps their outputs alike.
     */
    public static void writeToXMLEvent(SetGroupACLResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setacl"));
        
            StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        

        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
            
        }
        

        if (model.getSharecode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
            
        }
        

        
            StaxUtils.writeElementAndContent(xmlew, "ispasswordneeded", model.getIspasswordneeded());
        

        
            StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        
        
        // Entries go through GroupACLEntryStaxUtil.writeToXMLEvent, the event counterpart of the
        // call used in writeToXMLStream.
        if (model.getGroupacls() != null) {
            for (GroupACLEntry refmodel : model.getGroupacls()) {
                GroupACLEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        

        if (model.getNonmemberprivilege() != null) {
            StaxUtils.writeElementAndContent(xmlew, "nonmemberprivilege", model.getNonmemberprivilege());
            
        }
        

        
            StaxUtils.writeElementAndContent(xmlew, "isbulletin", model.getIsbulletin());
        

        if (model.getExpiredtime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
            
        }
        

        if (model.getFolderquota() != null) {
            StaxUtils.writeElementAndContent(xmlew, "folderquota", model.getFolderquota());
            
        }
        

        if (model.getClientset() != null) {
            StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
            
        }
        

        if (model.getInvaliduserid() != null) {
        for(String value : model.getInvaliduserid()){
            StaxUtils.writeElementAndContent(xmlew, "invaliduserid", value);
        }}

        // Ends the root and then the document, matching the createStartElement and
        // createStartDocument calls at the top.
        xmlew.add(StaxUtils.createEndElement("setacl"));
        xmlew.add(StaxUtils.createEndDocument());

    }

    /**
     * Wraps one response so that code using StaxResponseModel or StaxEventResponseModel can
     * serialize it by either API. Both methods only forward the wrapped model to the static
     * writers.
     */
    public static class SetGroupACLResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private SetGroupACLResponse model;

        public SetGroupACLResponseStaxModel(SetGroupACLResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SetGroupACLResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SetGroupACLResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Client-side reader for a setacl reply: readFromXMLEvent parses and stores the response, and
     * getResponse returns null until that has run.
     */
    public static class SetGroupACLResponseStaxResponse extends HttpClienletStaxResponse {

        SetGroupACLResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = SetGroupACLResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public SetGroupACLResponse getResponse() {
            return rsp;
        }
    }
}
