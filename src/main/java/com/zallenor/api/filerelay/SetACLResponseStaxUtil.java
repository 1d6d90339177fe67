/*
 * Converts a SetACLResponse to and from a setacl XML element using StAX, in both the cursor style
 * (XMLStreamWriter) and the event style (XMLEventReader/XMLEventWriter). readFromXMLEvent gathers
 * each known child element's text into locals and builds the model once the closing setacl tag is
 * reached. The two writers each emit a complete document whose children come in a fixed order,
 * skipping optional fields that are null. ACL entries are read and written through
 * ACLEntryStaxUtil on the same reader or writer. Two nested adapters connect these static methods
 * to the HTTP client, which reads a response into a holder, and to servlet responses, which write
 * a wrapped model.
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

/**
 * SetACLResponse Stax 專用 Utillity，給 Stax 專用 Client 與 Servlet 要讀寫資料使用。
 */
public class SetACLResponseStaxUtil implements XMLStreamConstants {

    /**
     * 將現在 XMLStream 的資料轉成模型後回傳。
     */
    public static SetACLResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults stand when an element is absent or empty: numbers are 0, flags are false,
        // and strings are null. The lists start empty rather than null.
        int _tempstatus = 0;
        String _tempscrip = null;
        String _tempsharecode = null;
        int _tempispasswordneeded = 0;
        boolean _tempisgroupaware = false;
        ArrayList<ACLEntry> _tempacls = new ArrayList<ACLEntry>();
        String _tempnonmemberprivilege = null;
        boolean _tempisbulletin = false;
        String _tempexpiredtime = null;
        // Kept as a boxed Long so an absent quota stays null, unlike the int fields, which fall
        // back to 0.
        Long _tempfolderquota = null;
        String _tempclientset = null;
        ArrayList<String> _tempinvaliduserid = new ArrayList<String>();
        // The loop runs until the closing setacl tag or the end of input. The document start and
        // the opening setacl tag are not matched, so the reader may be positioned either before or
        // inside the root element. Unrecognized elements are passed over.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each scalar branch consumes the single event after the start tag and keeps it
                // only when it is text. For an empty element such as <scrip/>, that event is the
                // end tag, so the default stays. The hasNext() guard keeps nextEvent() from being
                // called at the end of input.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for non-numeric text, so
                        // the method ends without a result. The same holds for ispasswordneeded
                        // here and for Long.parseLong on folderquota.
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
                } else if ("acl".equals(name) && xmler.hasNext()) {
                    // The reader is handed to ACLEntryStaxUtil positioned just after the acl start
                    // tag, and any events it consumes are gone from this loop. Each acl element
                    // adds one entry, in document order.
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
                        _tempfolderquota = Long.parseLong(next.asCharacters().getData());
                    }
                } else if ("clientset".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempclientset = next.asCharacters().getData();
                    }
                } else if ("invaliduserid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Repeated elements accumulate:
                        // <invaliduserid>a</invaliduserid><invaliduserid>b</invaliduserid> yields
                        // the list [a, b].
                        _tempinvaliduserid.add(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the end tag named setacl stops parsing. End tags of the children fall
                // through to the next iteration.
                if ("setacl".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // Both lists are passed as built and are empty when no matching element was seen.
        return new SetACLResponse(
                _tempstatus,
                _tempscrip,
                _tempsharecode,
                _tempispasswordneeded,
                _tempisgroupaware,
                _tempacls,
                _tempnonmemberprivilege,
                _tempisbulletin,
                _tempexpiredtime,
                _tempfolderquota,
                _tempclientset,
                _tempinvaliduserid
        );
    }

    /**
     * 將 Model 資料，依照現在的 XMLStreamWriter 格式寫入，通常使用於 Server Servlet 回應 Client 時。
     * @param model Model 資料
     * @param xmlsw XMLStreamWriter 物件。
     */
    public static void writeToXMLStream(SetACLResponse model,
            XMLStreamWriter xmlsw) throws XMLStreamException {
        // Emits a complete document, from the XML declaration to its end, rather than a fragment.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setacl");
        // status, ispasswordneeded, isgroupaware and isbulletin are written without a null check.
        // The other scalars appear only when non-null, and the reader then returns null for them.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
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
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getIspasswordneeded())));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("isgroupaware");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
        xmlsw.writeEndElement();
        // A null list and an empty list both write nothing, and either one reads back as an empty
        // list.
        if (model.getAcls() != null) {
            // Each entry is written by ACLEntryStaxUtil onto the same writer, in list order,
            // inside the setacl element.
            for (ACLEntry refmodel : model.getAcls()) {
                ACLEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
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
        // Writes one element per list entry, in order, which the reader gathers back into a list.
        if (model.getInvaliduserid() != null) {
            for (String value : model.getInvaliduserid()) {
                xmlsw.writeStartElement("invaliduserid");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        // Closes the setacl element before ending the document.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * 將 Model 資料，依照現在的 XMLEventWriter 格式寫入。
     * @param model Model 資料
     * @param xmlew XMLEventWriter 物件。
     */
    public static void writeToXMLEvent(SetACLResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // Event-writer counterpart of writeToXMLStream, with the same element order and the same
        // null checks. StaxUtils builds the events, and number and flag values are boxed before
        // being passed to it.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setacl"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getSharecode() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
        }
        StaxUtils.writeElementAndContent(xmlew, "ispasswordneeded", Integer.valueOf(model.getIspasswordneeded()));
        StaxUtils.writeElementAndContent(xmlew, "isgroupaware", Boolean.valueOf(model.getIsgroupaware()));
        if (model.getAcls() != null) {
            for (ACLEntry refmodel : model.getAcls()) {
                ACLEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        if (model.getNonmemberprivilege() != null) {
            StaxUtils.writeElementAndContent(xmlew, "nonmemberprivilege", model.getNonmemberprivilege());
        }
        StaxUtils.writeElementAndContent(xmlew, "isbulletin", Boolean.valueOf(model.getIsbulletin()));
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
            for (String value : model.getInvaliduserid()) {
                StaxUtils.writeElementAndContent(xmlew, "invaliduserid", value);
            }
        }
        xmlew.add(StaxUtils.createEndElement("setacl"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * SetACLResponse Stax 專用， HttpClienletStaxResponse 實作，執行 HttpClienlet.execute() 方法，
     * 直接傳入此物件，取得 SetACLResponse 物件。
     */
    public static class SetACLResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run; each later call replaces it.
         */
        SetACLResponse rsp;

        /**
         * 覆寫父類別方法，將 XMLEventReader 資料轉成 SetACLResponse 物件，並且放置於此物件之中。
         * @param xmler XMLEventReader 物件
         */
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Delegates to the static reader, so this holder parses exactly as direct callers of
            // readFromXMLEvent do.
            rsp = SetACLResponseStaxUtil.readFromXMLEvent(xmler);
        }

        /**
         * 當呼叫過 readFromXMLEvent() 方法後，即可透過此方法取得 SetACLResponse 資料。
         * @return SetACLResponse 物件。
         */
        public SetACLResponse getResponse() {
            // Returns null if no response has been read yet.
            return rsp;
        }
    }

    /**
     * SetACLResponse Stax 專用，Servlet Response 傳回 XML 時，使用其特殊 API, StaxResponseModel 與 StaxEventResponseModel。
     * 使用方法如下：
     *
     * <code>
     * SetACLResponse response = new SetACLResponse(......);
     * protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
     *     StaxResponse.writeXMLStream(response, new SetACLResponseStaxUtil.SetACLResponseStaxModel(response));
     * }
     * </code>
     */
    public static class SetACLResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private SetACLResponse model;

        /**
         * Keeps the reference, not a copy, so the XML reflects the model's state at the moment a
         * write method runs. A null model fails with NullPointerException at the first getter
         * call.
         */
        public SetACLResponseStaxModel(SetACLResponse model) {
            this.model = model;
        }

        /**
         * Both write methods delegate to the static writers, so either StAX style yields the same
         * setacl elements in the same order.
         */
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SetACLResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SetACLResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
