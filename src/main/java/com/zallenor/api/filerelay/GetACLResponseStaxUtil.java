/*
 * Converts a GetACLResponse to and from XML through StAX. Reading walks the event stream and fills
 * local defaults, building the object only when the closing getacl element or the end of input is
 * reached. Two writers emit the same element sequence, one through an XMLStreamWriter and one
 * through an XMLEventWriter, and each hands acl entries to ACLEntryStaxUtil. The two nested
 * classes adapt these static methods to the response-model interfaces of the HTTP layer.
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

public class GetACLResponseStaxUtil implements XMLStreamConstants {

    /**
     * Elements may come in any order, and a repeated scalar element overwrites the earlier value.
     * Elements with unknown names are not skipped as whole subtrees, so their children are still
     * matched by local name.
     */
    public static GetACLResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _tempscrip = null;
        String _tempsharecode = null;
        int _tempispasswordneeded = 0;
        boolean _tempisgroupaware = false;
        // The list starts empty rather than null, so a parsed response always has a non-null acl
        // list, unlike one made by the no-argument constructor.
        ArrayList<ACLEntry> _tempacls = new ArrayList<ACLEntry>();
        String _tempnonmemberprivilege = null;
        boolean _tempisbulletin = false;
        String _tempexpiredtime = null;
        String _tempfolderquota = null;
        String _tempclientset = null;
        while(xmler.hasNext()) {
            // Each loop pass consumes one event, and the branches below may consume one more.
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check keeps an element at the very end of input from being read
                // past.
                if ("status".equals(name) && xmler.hasNext()) {
                    // For an empty element such as <status/>, this next event is the end element,
                    // so it is consumed and the default value of 0 stays.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException on text that is not a
                        // plain integer, including surrounding whitespace, and that aborts the
                        // whole read.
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
                        // The flag is converted by StringUtils.toBoolean, and the writer produces
                        // its text with APIUtils.toString.
                        _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("acl".equals(name) && xmler.hasNext()) {
                    // The acl start element is already consumed, so the entry reader starts inside
                    // it. Each acl element appends one entry, and duplicates are kept in document
                    // order.
                    _tempacls.add(ACLEntryStaxUtil.readFromXMLEvent(xmler));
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
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Only the end of getacl stops the loop. If that element never closes, the read
                // goes on until the reader is exhausted and still returns whatever was collected.
                if ("getacl".equals(name)) {
                    break;
                }
            }
        }
        // Fields whose elements were absent keep their defaults: 0, false, null, or an empty list.
        return(new GetACLResponse(_tempstatus,_tempscrip,_tempsharecode,_tempispasswordneeded,_tempisgroupaware,_tempacls,_tempnonmemberprivilege,_tempisbulletin,_tempexpiredtime,_tempfolderquota,_tempclientset));
    } // End public static GetACLResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException

    /**
     * A full document is written, start and end included, so this output cannot be nested inside
     * another document's element.
     */
    public static void writeToXMLStream(GetACLResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The encoding argument comes first and the version second, giving an XML declaration of
        // version 1.0 with encoding utf-8.
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("getacl");
        // The int and boolean fields are always written. String fields are written only when they
        // are non-null, which the reader turns back into null.
        xmlsw.writeStartElement("status"); xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));xmlsw.writeEndElement();
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip"); xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));xmlsw.writeEndElement();
        }
        if (model.getSharecode() != null) {
            xmlsw.writeStartElement("sharecode"); xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("ispasswordneeded"); xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordneeded()));xmlsw.writeEndElement();
        xmlsw.writeStartElement("isgroupaware"); xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));xmlsw.writeEndElement();
        // A null list and an empty list both produce no acl elements, and either one reads back as
        // an empty list.
        if (model.getAcls() != null) {
            for (ACLEntry refmodel : model.getAcls()) {
                ACLEntryStaxUtil.writeToXMLStream(refmodel,xmlsw);
            }
        }
        if (model.getNonmemberprivilege() != null) {
            xmlsw.writeStartElement("nonmemberprivilege"); xmlsw.writeCharacters(APIUtils.toString(model.getNonmemberprivilege()));xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("isbulletin"); xmlsw.writeCharacters(APIUtils.toString(model.getIsbulletin()));xmlsw.writeEndElement();
        if (model.getExpiredtime() != null) {
            xmlsw.writeStartElement("expiredtime"); xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));xmlsw.writeEndElement();
        }
        if (model.getFolderquota() != null) {
            xmlsw.writeStartElement("folderquota"); xmlsw.writeCharacters(APIUtils.toString(model.getFolderquota()));xmlsw.writeEndElement();
        }
        if (model.getClientset() != null) {
            xmlsw.writeStartElement("clientset"); xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));xmlsw.writeEndElement();
        }
        // This closes getacl, the element whose end the reader waits for.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
        return;
    } // End public static void writeToXMLStream(GetACLResponse model, XMLStreamWriter xmlsw) throws XMLStreamException

    /**
     * Mirrors writeToXMLStream element for element. The two must keep the same order and the same
     * null checks so that both APIs produce the same XML.
     */
    public static void writeToXMLEvent(GetACLResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getacl"));
        // The StaxUtils helper wraps the value in an element of the given name.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getSharecode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
        }
        StaxUtils.writeElementAndContent(xmlew, "ispasswordneeded", model.getIspasswordneeded());
        StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        if (model.getAcls() != null) {
            for (ACLEntry refmodel : model.getAcls()) {
                ACLEntryStaxUtil.writeToXMLEvent(refmodel,xmlew);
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
        // Unlike the stream writer, the event API needs the name of the element being closed.
        xmlew.add(StaxUtils.createEndElement("getacl"));
        xmlew.add(StaxUtils.createEndDocument());
        return;
    } // End public static void writeToXMLEvent(GetACLResponse model, XMLEventWriter xmlew) throws XMLStreamException

    /**
     * Holds a reference to the model without copying it, so changes made to the model before
     * writing appear in the output.
     */
    public static class GetACLResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
        private GetACLResponse model;

        public GetACLResponseStaxModel(GetACLResponse model) {
            this.model = model;
        } // End public GetACLResponseStaxModel(GetACLResponse model)

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetACLResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetACLResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }

    } // End public static class GetACLResponseStaxModel implements StaxResponseModel,StaxEventResponseModel

    /**
     * Response wrapper for the HTTP client. The rsp field stays null until the base class passes a
     * reader to readFromXMLEvent.
     */
    public static class GetACLResponseStaxResponse extends HttpClienletStaxResponse {
        GetACLResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Each call replaces any earlier parsed response.
            rsp = GetACLResponseStaxUtil.readFromXMLEvent(xmler);
        }

        /**
         * Returns null if no response has been read yet.
         */
        public GetACLResponse getResponse() {
            return rsp;
        }
    }
}
